package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The icon of one stock entry, by its item id.
 */
final class ItemPainter {
	public int itemId;
	private PendingItem stock;

	ItemPainter(PendingItem stock) {
		this.stock = stock;
		itemId = stock.id;
	}

	public final void paint(Graphics g, int x, int y) {
		stock.paintIcon(g, x, y);
	}
}
