package unnamed;

import main.GameCanvas;

final class SelectSaveTask implements Command2 {
	private final MessageManager slot;

	SelectSaveTask(MessageManager slot) {
		this.slot = slot;
	}

	/**
	 * Takes the row chosen in SaveMenu, appends its name to the slot view, loads then starts the
	 * game, then shows the select and detail views.
	 */
	public final void execute() {
		SaveFiles.selectedIndex = SaveMenu.selectedRow;
		String name = SaveFiles.names[SaveFiles.selectedIndex];
		slot.slotView.setText(slot.slotView.getText() + name);
		slot.slotView.refresh();
		GameCanvas.loadGame();
		GameCanvas.startGame();
		SaveMenu.creatingNew = false;
		slot.listView = MessageManager.createSelectView(slot);
		slot.active = slot.slotView.screen;
		slot.detailView = MessageManager.createDetailView(slot);
	}
}
