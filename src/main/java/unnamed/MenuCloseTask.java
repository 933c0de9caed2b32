package unnamed;

final class MenuCloseTask implements Command2 {
	private final MainMenuTask menu;

	MenuCloseTask(MainMenuTask menu) {
		this.menu = menu;
	}

	/**
	 * Closes the slot held by the menu that built this entry.
	 */
	public final void execute() {
		MainMenuTask.getSlot(menu).close();
	}
}
