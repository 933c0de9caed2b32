/*
 * Command that, when the message manager holds any messages, clears them for the Gomoku screen and
 * empties the garden screen's message lists and offset; otherwise shows a notice.
 */
package unnamed;

import main.GameCanvas;

final class ClearInboxCommand implements Command2 {
	ClearInboxCommand(FriendsPanel friendsPanel) {
	}

	public final void execute() {
		if(MessageManager.getInstance().messages.size() > 0) {
			MessageManager.getInstance().clearFor(GomokuScreen.getInstance());
			GardenScreen.messageOffset = 0;
			if(GardenScreen.receivedMessages.size() != 0 || GardenScreen.sentMessages.size() != 0) {
				GardenScreen.receivedMessages.removeAllElements();
				GardenScreen.sentMessages.removeAllElements();
			}
		} else {
			GameCanvas.showMessage("Không có tin nhắn đến");
		}
	}
}
