package unnamed;

final class ContinueGameTask implements Command2 {
	private final MessageManager manager;

	ContinueGameTask(MessageManager manager) {
		this.manager = manager;
	}

	/**
	 * Leaves the icon list and shows the received messages and the wrapped text again.
	 */
	public final void execute() {
		SaveMenu.iconListShown = false;
		manager.listRows = MessageManager.messageRows(manager);
		manager.active = manager.textInput.field;
		manager.wrappedLines = MessageManager.wrapMessage(manager);
	}
}
