package unnamed;

/**
 * Sends the typed line to the table and empties the field.
 */
final class ChatSendAction implements Command2 {
	private final ChatPanel panel;

	ChatSendAction(ChatPanel panel) {
		this.panel = panel;
	}

	public final void execute() {
		String text = panel.chatList.getText().trim();
		if (text.length() > 0) {
			GomokuScreen board = GomokuScreen.getInstance();
			PacketSender.getInstance().sendChat(board.zoneId, board.tableId, text);
			panel.chatList.setText("");
		}
	}
}
