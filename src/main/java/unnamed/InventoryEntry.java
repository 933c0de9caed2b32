package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A cell of the shop or the storage: its icon, centred on (x, y), and its tooltip box below (x, y).
 */
public interface InventoryEntry {
	void paintIcon(Graphics g, int x, int y);

	void paintDetail(Graphics g, int x, int y);
}
