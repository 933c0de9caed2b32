package unnamed;

final class UpdateTask implements Command2 {
	private final TextInputScreen owner;

	UpdateTask(TextInputScreen owner) {
		this.owner = owner;
	}

	/**
	 * Command wrapper that opens the text box of the owning text input.
	 */
	public final void execute() {
		owner.openTextBox();
	}
}
