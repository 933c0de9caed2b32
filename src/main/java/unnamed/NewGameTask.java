package unnamed;

final class NewGameTask implements Command2 {
	private final MainMenuTask menu;

	NewGameTask(MainMenuTask menu) {
		this.menu = menu;
	}

	/**
	 * Enters creation mode: a list view and new target replace the select views, and the detail
	 * view is cleared.
	 */
	public final void execute() {
		SaveMenu.creatingNew = true;
		MainMenuTask.getSlot(menu).listView = MessageManager.createListView(MainMenuTask.getSlot(menu));
		MainMenuTask.getSlot(menu).active = MessageManager.createNewTarget(MainMenuTask.getSlot(menu));
		MainMenuTask.getSlot(menu).detailView = null;
	}
}
