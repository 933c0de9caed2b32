package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The lines said at the table, the newest last.
 */
final class ChatLog {
	private Vector lines = new Vector();

	public final void add(String line) {
		lines.addElement(line);
	}

	/**
	 * The last count lines, from (x, y) down.
	 */
	public final void paint(Graphics g, int x, int y, int count) {
		int first = Math.max(0, lines.size() - count);
		for (int i = first; i < lines.size(); ++i, y += BaseScreen.lineHeight) {
			TextRenderer.drawText(g, (String) lines.elementAt(i), x, y, 16777215, 0, 0);
		}
	}
}
