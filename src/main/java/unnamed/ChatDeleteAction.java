/*
 * Empties the chat panel's typing field without sending anything to the table.
 */
package unnamed;

final class ChatDeleteAction implements Command2 {
	private final ChatPanel panel;

	ChatDeleteAction(ChatPanel panel) {
		this.panel = panel;
	}

	public final void execute() {
		panel.chatList.setText("");
	}
}
