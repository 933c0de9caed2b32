package unnamed;

final class ContinueGameTask implements Command2 {
	private final MessageManager slot;

	ContinueGameTask(MessageManager slot) {
		this.slot = slot;
	}

	/**
	 * Leaves creation mode and shows the slot's select and detail views.
	 */
	public final void execute() {
		SaveMenu.creatingNew = false;
		slot.listView = MessageManager.createSelectView(slot);
		slot.active = slot.slotView.screen;
		slot.detailView = MessageManager.createDetailView(slot);
	}
}
