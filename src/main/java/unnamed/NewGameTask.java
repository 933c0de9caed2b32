package unnamed;

final class NewGameTask implements Command2 {
	private final MainMenuTask menu;

	NewGameTask(MainMenuTask menu) {
		this.menu = menu;
	}

	/**
	 * Opens the icon list: the icons and a field for the chosen one replace the received messages,
	 * and the wrapped text is cleared.
	 */
	public final void execute() {
		SaveMenu.iconListShown = true;
		MainMenuTask.getManager(menu).listRows = MessageManager.iconRows(MainMenuTask.getManager(menu));
		MainMenuTask.getManager(menu).active = MessageManager.createIconField(MainMenuTask.getManager(menu));
		MainMenuTask.getManager(menu).wrappedLines = null;
	}
}
