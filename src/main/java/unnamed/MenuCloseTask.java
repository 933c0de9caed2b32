package unnamed;

final class MenuCloseTask implements Command2 {
	private final MainMenuTask menu;

	MenuCloseTask(MainMenuTask menu) {
		this.menu = menu;
	}

	/**
	 * Closes the message screen held by the menu that built this entry.
	 */
	public final void execute() {
		MainMenuTask.getManager(menu).close();
	}
}
