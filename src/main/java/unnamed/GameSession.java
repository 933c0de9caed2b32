package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * The signed-in session: logout ends it with the server and starts again from the connection.
 */
public final class GameSession {
	private static GameSession instance = new GameSession();

	public static GameSession getInstance() {
		return instance;
	}

	public static void logout() {
		PacketSender.getInstance().sendLogout();
		NetworkHub.getInstance().close();
		GameCanvas.popupMenu.close();
		GameCanvas.closeDialog();
		SkyGardenMidlet.m_myPlayerInfo = null;
		GardenScreen.own = new GardenScreen(null);
		GardenScreen.own.onEnter();
		NetworkHub.getInstance().connect(SkyGardenMidlet.instance.setting("server", "socket://127.0.0.1:7070"));
	}
}
