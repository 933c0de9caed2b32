package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An entry of the player's stock: the kind is the catalog group it belongs to.
 */
public class PendingItem implements InventoryEntry {
	public int kind;
	public int id;
	public int count;
	public String name;

	/**
	 * The catalog entry of this stock entry, or null.
	 */
	public final Item catalogItem() {
		GameDataStore store = GameDataStore.getInstance();
		switch (kind) {
		case 0:
			return store.findFlower(id);
		case 1:
			return store.findPot(id);
		case 2:
			return store.findAnimal(id);
		case 3:
			return store.findToy(id);
		case 4:
			return store.findWorm(id);
		case 5:
			return store.findFertilizer(id);
		case 7:
			return store.findAvatar(id);
		}
		return null;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		Item item = catalogItem();
		if (item != null) {
			item.paintIcon(g, x, y);
		}
		TextRenderer.drawText(g, "" + count, x + 14, y + 4, 16776960, 0, 2);
	}

	public final void paintDetail(Graphics g, int x, int y) {
		String text = name + " x" + count;
		int w = TextRenderer.font.stringWidth(text) + 20;
		UiDrawer.drawPanel(g, x, y, w, BaseScreen.lineHeight + 10, 16777164, 5512199, 1);
		TextRenderer.drawText(g, text, x + 10, y + 5, 5512199, 0);
	}
}
