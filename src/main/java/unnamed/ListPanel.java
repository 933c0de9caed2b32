package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field. Digits can be typed on the phone's keys, the clear key takes the last
 * character off, and its command opens the native text box to edit the whole text.
 */
public final class ListPanel {
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean focused;
	public GardenItem command;
	public TextInputScreen editor;
	private int ticks;

	public ListPanel() {
		editor = new TextInputScreen(this);
		command = new GardenItem("Nhập", new UpdateTask(editor));
	}

	/**
	 * 1 takes numbers only.
	 */
	public final void setInputMode(int mode) {
		editor.constraints = mode == 1 ? TextField.NUMERIC : TextField.ANY;
	}

	public final void setMaxLength(int length) {
		editor.maxLength = length;
	}

	public final String getText() {
		return editor.getText();
	}

	public final void setText(String text) {
		editor.setText(text);
	}

	public final void update() {
		++ticks;
	}

	public final void handleKey(int keyCode) {
		String text = getText();
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 && text.length() < editor.maxLength) {
			setText(text + (char) keyCode);
		} else if (keyCode == -8 && text.length() > 0) {
			setText(text.substring(0, text.length() - 1));
		}
	}

	public final void paint(Graphics g) {
		g.setColor(16777215);
		g.fillRect(x, y, width, height);
		g.setColor(focused ? 16711680 : 5512199);
		g.drawRect(x, y, width - 1, height - 1);
		String text = getText();
		TextRenderer.drawText(g, text, x + 3, y + 1, 0, 0);
		if (focused && ticks / 8 % 2 == 0) {
			int caretX = x + 4 + TextRenderer.font.stringWidth(text);
			g.drawLine(caretX, y + 2, caretX, y + height - 3);
		}
	}
}
