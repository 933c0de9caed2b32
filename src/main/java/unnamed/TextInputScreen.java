package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The text of a field, edited in the phone's own text box; field shows it.
 */
public final class TextInputScreen {
	public static MIDlet midlet;
	public static Canvas canvas;
	public ListPanel field;
	public int maxLength = 100;
	public int constraints = TextField.ANY;
	private String text = "";

	public TextInputScreen(ListPanel field) {
		this.field = field;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * Opens the text box with the current text; its OK comes back through applyText.
	 */
	public final void openTextBox() {
		TextBox box = new TextBox("Nhập", text, maxLength, constraints);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.addCommand(new Command("Hủy", Command.BACK, 1));
		box.setCommandListener(new TextInputListener(this, box));
		Display.getDisplay(midlet).setCurrent(box);
	}

	public final void applyText(String text) {
		this.text = text;
	}
}
