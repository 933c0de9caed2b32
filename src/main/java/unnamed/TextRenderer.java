package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the system font. Anchors: 0 left, 1 centred, 2 right, all from the top; 4 and 6 left
 * and 5 centred, from the middle of the line.
 */
public final class TextRenderer {
	public static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static TextRenderer instance = new TextRenderer();

	public final int stringWidth(String s) {
		return font.stringWidth(s);
	}

	/**
	 * Breaks at line feeds, then between words so that no line is wider than maxWidth.
	 */
	public final String[] wrapText(String text, int maxWidth) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			String paragraph = text.substring(start, end);
			int from = 0;
			while (from < paragraph.length()) {
				int space = paragraph.indexOf(' ', from);
				String word = space < 0 ? paragraph.substring(from) : paragraph.substring(from, space + 1);
				from += word.length();
				if (line.length() > 0 && font.stringWidth(line + word.trim()) > maxWidth) {
					lines.addElement(line.trim());
					line = "";
				}
				line += word;
			}
			lines.addElement(line.trim());
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
		g.setFont(font);
		g.setColor(color);
		int h = (anchor == 1 || anchor == 5) ? Graphics.HCENTER : (anchor == 2 ? Graphics.RIGHT : Graphics.LEFT);
		if (anchor >= 4) {
			y -= font.getHeight() / 2;
		}
		g.drawString(s, x, y, h | Graphics.TOP);
	}

	/**
	 * The text over a one-pixel outline in the outline colour.
	 */
	public static void drawText(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		drawText(g, s, x - 1, y, outline, anchor);
		drawText(g, s, x + 1, y, outline, anchor);
		drawText(g, s, x, y - 1, outline, anchor);
		drawText(g, s, x, y + 1, outline, anchor);
		drawText(g, s, x, y, color, anchor);
	}

	public static void drawTextAligned(Graphics g, String s, int x, int y, int color, int outline, int anchor) {
		drawText(g, s, x, y, color, outline, anchor);
	}
}
