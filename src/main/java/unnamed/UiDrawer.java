package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The frames, cells and bars the screens are drawn from.
 */
public final class UiDrawer {

	/**
	 * A filled box with a border; style 1 rounds the corners.
	 */
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
		g.setColor(fill);
		if (style == 1) {
			g.fillRoundRect(x, y, w, h, 8, 8);
			g.setColor(border);
			g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
		} else {
			g.fillRect(x, y, w, h);
			g.setColor(border);
			g.drawRect(x, y, w - 1, h - 1);
			g.drawRect(x + 1, y + 1, w - 3, h - 3);
		}
	}

	public static void drawFrame(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
		drawPanel(g, x, y, w, h, fill, border, style);
	}

	/**
	 * A tab: the side it is open on (0 none, 2 left) is drawn without its border.
	 */
	public static void drawFrame(Graphics g, int x, int y, int w, int h, int fill, int border, int style, int openSide) {
		drawPanel(g, x, y, w, h, fill, border, style);
		if (openSide == 2) {
			g.setColor(fill);
			g.fillRect(x + w - 2, y + 2, 2, h - 4);
		}
	}

	public static void drawCell(Graphics g, int x, int y, int size) {
		g.setColor(16777164);
		g.fillRect(x, y, size, size);
		g.setColor(10627840);
		g.drawRect(x, y, size - 1, size - 1);
	}

	/**
	 * A frame around a label; phase 2 and 0 alternate so it blinks.
	 */
	public static void drawTag(Graphics g, int x, int y, int w, int phase) {
		g.setColor(phase == 2 ? 16711680 : 10627840);
		g.drawRoundRect(x, y - 1, w, TextRenderer.font.getHeight() + 2, 6, 6);
	}

	public static void drawBackdrop(Graphics g, int x, int y, int w, int h) {
		drawPanel(g, x, y, w, h, 14830356, 5512199, 1);
	}

	public static void drawSelectionBar(Graphics g, int x, int y, int w, int phase) {
		g.setColor(5512199);
		g.fillTriangle(x, y + 7, x + 6 + phase, y + 2, x + 6 + phase, y + 12);
		g.fillTriangle(x + w, y + 7, x + w - 6 - phase, y + 2, x + w - 6 - phase, y + 12);
	}

	/**
	 * The seconds left, right-aligned at x.
	 */
	public static void drawCountdown(Graphics g, int x, int y, String text) {
		int w = TextRenderer.font.stringWidth(text) + 8;
		drawPanel(g, x - w, y, w, TextRenderer.font.getHeight() + 4, 16776960, 5512199, 1);
		TextRenderer.drawText(g, text, x - 4, y + 2, 16711680, 2);
	}
}
