package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * What the player can do with one friend: visit, write, send money, give an item. account is the
 * player's own, which payments are sent from.
 */
final class Account implements Command2 {
	private final FriendInfo account = SkyGardenMidlet.m_myPlayerInfo;
	private final FriendInfo friend;

	Account(FriendInfo friend) {
		this.friend = friend;
	}

	static FriendInfo getAccount(Account account) {
		return account.account;
	}

	public final void execute() {
		MessageManager.getInstance().target = friend;
		Vector entries = new Vector();
		entries.addElement(new GardenItem("Thăm vườn", new GardenScreen(friend)));
		entries.addElement(new GardenItem("Nhắn tin", MessageManager.getInstance()));
		entries.addElement(new GardenItem("Chuyển tiền", new Friend(this, friend)));
		entries.addElement(new GardenItem("Tặng quà", new ItemUseMenu(friend, null)));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}
}
