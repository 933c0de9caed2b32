package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.FriendInfo;
import unnamed.GameMessageHandler;
import unnamed.GardenImages;
import unnamed.NetworkHub;
import unnamed.TextInputScreen;

/**
 * The start: creates the canvas, hands it to the text input screen, installs the message handler,
 * connects to the server named by the "server" setting (app property or system property, this
 * machine by default) and starts the game loop.
 */
public class SkyGardenMidlet extends MIDlet {
	public static SkyGardenMidlet instance;
	/**
	 * The signed-in player, as the server sent it; null until then.
	 */
	public static FriendInfo m_myPlayerInfo;
	public static int cpId;

	public final void startApp() {
		if (instance != null) {
			return;
		}
		instance = this;
		GameCanvas canvas = new GameCanvas();
		TextInputScreen.midlet = this;
		TextInputScreen.canvas = canvas;
		cpId = GardenImages.readCpId();
		GameCanvas.loadGame();
		Display.getDisplay(this).setCurrent(canvas);
		GameMessageHandler.install();
		NetworkHub.getInstance().connect(setting("server", "socket://127.0.0.1:7070"));
		GameCanvas.startGame();
	}

	/**
	 * A JAD/app property wins over a system property of the same name.
	 */
	public final String setting(String name, String fallback) {
		String value = getAppProperty(name);
		if (value == null) {
			value = System.getProperty(name);
		}
		return value == null ? fallback : value;
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
		GameCanvas.running = false;
		NetworkHub.getInstance().close();
	}

	public final void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
