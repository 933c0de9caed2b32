/*
 * Holds the menu's entries and cursor row: showMenu fills and shows it, update handles one frame's
 * tap and keys, and paint draws the rows stacked just above the bottom bar.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The menu over the screen: up and down choose an entry, fire or the left soft key runs it (the
 * menu closes first), the right soft key closes the menu. A tap runs the entry tapped, and on the
 * bar "Chọn" runs the selected entry and "Đóng" closes the menu.
 */
public final class PopupPanel {
	public boolean visible;
	private Vector entries = new Vector();
	private int selected;
	/**
	 * The command of this entry closes this panel; the right soft key and a tap right of centre on
	 * the bar run it.
	 */
	private GardenItem closeItem = new GardenItem("Đóng", new ClosePanelAction(this));

	public final void showMenu(Vector entries, int selected) {
		this.entries = entries;
		this.selected = selected;
		visible = true;
		// Drops keys pressed before the menu opened, so they do not act on it at the next update.
		GameCanvas.clearKeys();
	}

	public final void close() {
		visible = false;
		GameCanvas.clearKeys();
	}

	private int rowHeight() {
		return BaseScreen.lineHeight + 10;
	}

	private int top() {
		// Rows stack upward from the bottom bar: screen height 320, bar 20, three rows of 24 give
		// 320 - 20 - 72 - 8 = 220.
		return GameCanvas.screenHeight - GameCanvas.bottomBarHeight - entries.size() * rowHeight() - 8;
	}

	public final void update() {
		int count = entries.size();
		GardenItem run = null;
		if (GameCanvas.pointerPressed) {
			// Division rounds toward zero, so a tap up to one row above the first gives row 0 as
			// well; the check below keeps such taps out.
			int row = (GameCanvas.pointerY - top() - 4) / rowHeight();
			if (GameCanvas.pointerY >= top() + 4 && row < count) {
				run = (GardenItem) entries.elementAt(row);
			} else if (GameCanvas.pointerY >= GameCanvas.screenHeight - GameCanvas.bottomBarHeight) {
				run = GameCanvas.pointerX > GameCanvas.centerX ? closeItem : (GardenItem) entries.elementAt(selected);
			}
		}
		if (GameCanvas.keyFlags[2]) {
			// Adding count first keeps the result non-negative: from row 0 of 4, up goes to row 3.
			selected = (selected + count - 1) % count;
		} else if (GameCanvas.keyFlags[8]) {
			selected = (selected + 1) % count;
		} else if (GameCanvas.keyFlags[5] || GameCanvas.keyFlags[12]) {
			run = (GardenItem) entries.elementAt(selected);
		} else if (GameCanvas.keyFlags[13]) {
			run = closeItem;
		}
		// Keys are cleared every frame, so a held key acts once.
		GameCanvas.clearKeys();
		if (run != null) {
			// Closing before the command runs keeps a menu that the command opens with showMenu
			// from being hidden right after.
			close();
			run.command.execute();
		}
	}

	public final void paint(Graphics g) {
		int w = GameCanvas.screenWidth * 2 / 3;
		int y = top();
		UiDrawer.drawPanel(g, 2, y, w, entries.size() * rowHeight() + 8, 14830356, 5512199, 1);
		for (int i = 0; i < entries.size(); ++i) {
			GardenItem entry = (GardenItem) entries.elementAt(i);
			int rowY = y + 4 + i * rowHeight();
			if (i == selected) {
				g.setColor(2293623);
				g.fillRect(6, rowY, w - 8, rowHeight());
			}
			// The icon is centred on the row at x 18, and the text starts right of it at x 34.
			entry.paint(g, 18, rowY + rowHeight() / 2);
			TextRenderer.drawText(g, entry.text, 34, rowY + 5, 16776960, 0, 0);
		}
		int barY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight;
		g.setColor(5512199);
		g.fillRect(0, barY, GameCanvas.screenWidth, GameCanvas.bottomBarHeight);
		TextRenderer.drawText(g, "Chọn", 4, barY + 3, 16776960, 0, 0);
		TextRenderer.drawText(g, closeItem.text, GameCanvas.screenWidth - 4, barY + 3, 16776960, 0, 2);
	}
}
