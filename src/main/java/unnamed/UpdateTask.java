package unnamed;

final class UpdateTask implements Command2 {
	private final TextInputScreen owner;

	UpdateTask(TextInputScreen owner) {
		this.owner = owner;
	}

	/**
	 * Command wrapper that refreshes the owning text input screen.
	 */
	public final void execute() {
		owner.refresh();
	}
}
