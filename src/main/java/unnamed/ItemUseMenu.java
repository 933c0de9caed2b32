package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Giving an item to a friend: without an item it lists the player's stock; with one it asks for
 * the receiver (the friend's name to start with) and ItemUseAction sends it.
 */
final class ItemUseMenu implements Command2 {
	private final FriendInfo friend;
	private final PendingItem stock;
	private InputDialog dialog;

	ItemUseMenu(FriendInfo friend, PendingItem stock) {
		this.friend = friend;
		this.stock = stock;
	}

	static InputDialog getDialog(ItemUseMenu menu) {
		return menu.dialog;
	}

	public final void execute() {
		if (stock == null) {
			GameDataStore store = GameDataStore.getInstance();
			Vector[] lists = { store.flowerStocks, store.potStocks, store.animalStocks, store.toyStocks, store.wormStocks, store.fertilizerStocks, store.avatarStocks };
			Vector entries = new Vector();
			for (int i = 0; i < lists.length; ++i) {
				for (int j = 0; j < lists[i].size(); ++j) {
					PendingItem item = (PendingItem) lists[i].elementAt(j);
					entries.addElement(new GardenItem(item.name + " x" + item.count, new ItemUseMenu(friend, item)));
				}
			}
			if (entries.size() == 0) {
				GameCanvas.showMessage("Không có vật phẩm");
			} else {
				GameCanvas.popupMenu.showMenu(entries, 0);
			}
		} else {
			dialog = new InputDialog("Tặng " + stock.name + " cho", false, new GardenItem("Tặng", new ItemUseAction(this, stock.id, stock.name)));
			dialog.input.setText(friend.name);
			dialog.open();
		}
	}
}
