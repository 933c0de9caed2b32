package unnamed;

import main.GameCanvas;

final class SelectSaveTask implements Command2 {
	private final MessageManager manager;

	SelectSaveTask(MessageManager manager) {
		this.manager = manager;
	}

	/**
	 * Appends the icon chosen in the icon list to the text and opens the text box, loads then
	 * starts the game, then shows the received messages and the wrapped text again.
	 */
	public final void execute() {
		SaveFiles.lastIcon = SaveMenu.selectedIcon;
		String icon = SaveFiles.icons[SaveFiles.lastIcon];
		manager.textInput.setText(manager.textInput.getText() + icon);
		manager.textInput.openTextBox();
		GameCanvas.loadGame();
		GameCanvas.startGame();
		SaveMenu.iconListShown = false;
		manager.listRows = MessageManager.messageRows(manager);
		manager.active = manager.textInput.field;
		manager.wrappedLines = MessageManager.wrapMessage(manager);
	}
}
