package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * Whom to challenge at the table: the other players of the room, by their index there.
 */
final class ChallengeList implements Command2 {
	private final GardenItemsHolder holder;

	ChallengeList(GardenItemsHolder holder) {
		this.holder = holder;
	}

	static GardenItemsHolder getHolder(ChallengeList list) {
		return list.holder;
	}

	public final void execute() {
		Vector entries = new Vector();
		FriendInfo[] room = FriendsPanel.getInstance().room.players;
		for (int i = 0; i < room.length; ++i) {
			if (room[i].userId != SkyGardenMidlet.m_myPlayerInfo.userId) {
				entries.addElement(new GardenItem(room[i].name, new ChallengeAction(this, i)));
			}
		}
		GameCanvas.popupMenu.showMenu(entries, 0);
	}
}
