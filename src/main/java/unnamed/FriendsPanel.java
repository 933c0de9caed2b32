package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The friends menu: each friend (from the friends list), adding the other player of the room, the
 * inbox and clearing it.
 */
public final class FriendsPanel implements Command2 {
	private static FriendsPanel instance = new FriendsPanel();
	public Room room = new Room();

	public static FriendsPanel getInstance() {
		return instance;
	}

	public final void execute() {
		Vector entries = new Vector();
		Vector friends = GameDataStore.getInstance().friends;
		for (int i = 0; friends != null && i < friends.size(); ++i) {
			FriendInfo friend = (FriendInfo) friends.elementAt(i);
			entries.addElement(new GardenItem(friend.name, new Account(friend)));
		}
		entries.addElement(new GardenItem("Kết bạn", new FriendAddCommand(this)));
		entries.addElement(new GardenItem("Hộp thư", new MessageScreen()));
		entries.addElement(new GardenItem("Xóa hộp thư", new ClearInboxCommand(this)));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}
}
