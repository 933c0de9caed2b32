/*
 * Joins every received message, one per line, into a single dialog. If nothing was received, it
 * shows the empty-inbox text instead. The dialog's action is a ReturnAction built on this command.
 */
package unnamed;

import main.GameCanvas;

/**
 * The inbox: the messages received, in one dialog.
 */
final class MessageScreen implements Command2 {

	public final void execute() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < GardenScreen.receivedMessages.size(); ++i) {
			text.append(GardenScreen.receivedMessages.elementAt(i)).append('\n');
		}
		GameCanvas.showMessage(text.length() == 0 ? "Không có tin nhắn đến" : text.toString(), new ReturnAction(this));
	}
}
