/*
 * Handles the commands of a native TextBox. An OK label passes the box's text to the owning
 * TextInputScreen, and every command then returns the display to the shared canvas in full-screen
 * mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextInputListener implements CommandListener {
	private final TextBox textBox;
	private final TextInputScreen owner;

	TextInputListener(TextInputScreen owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command.getLabel().equals("OK")) {
			owner.applyText(textBox.getString());
		}

		Display.getDisplay(TextInputScreen.midlet).setCurrent(TextInputScreen.canvas);
		TextInputScreen.canvas.setFullScreenMode(true);
	}
}
