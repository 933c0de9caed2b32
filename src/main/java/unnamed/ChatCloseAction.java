package unnamed;

import main.GameCanvas;

/**
 * Hides the chat; the fire key goes back to the board.
 */
final class ChatCloseAction implements Command2 {
	private final ChatPanel panel;

	ChatCloseAction(ChatPanel panel) {
		this.panel = panel;
	}

	public final void execute() {
		panel.active = false;
		GameCanvas.clearKeys();
	}
}
