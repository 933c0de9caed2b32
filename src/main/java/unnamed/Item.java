package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A catalog entry. prices and values are one array: [0] in Gold, [1] in Dina. buildLines makes the
 * tooltip lines and sets the box size; tier is the icon number, counted from 1.
 */
public abstract class Item implements InventoryEntry {
	public byte group;
	public int id;
	public String name = "";
	public int tier;
	public int rank;
	public int[] prices = new int[2];
	public int[] values = prices;
	public Vector lines;
	public int width;
	public int height;

	public abstract void buildLines();

	public abstract void paintEmpty(Graphics g, int x, int y, int w, int h);

	/**
	 * The per-entry hook of GameDataStore.dispose for the kinds without their own.
	 */
	public void release() {
		buildLines();
	}

	/**
	 * The tooltip box, kept inside the screen.
	 */
	public void paintDetail(Graphics g, int x, int y) {
		if (lines == null) {
			buildLines();
		}
		x = Math.max(0, Math.min(x, GameCanvas.screenWidth - width));
		y = Math.max(0, Math.min(y, GameCanvas.screenHeight - height));
		UiDrawer.drawPanel(g, x, y, width, height, 16777164, 5512199, 1);
		for (int i = 0; i < lines.size(); ++i) {
			TextRenderer.drawText(g, (String) lines.elementAt(i), x + 10, y + 5 + i * BaseScreen.lineHeight, 5512199, 0);
		}
	}
}
