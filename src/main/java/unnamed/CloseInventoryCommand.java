package unnamed;

/**
 * Closes the quantity panel when it is open, else leaves the shop.
 */
final class CloseInventoryCommand implements Command2 {
	private final InventoryScreen screen;

	CloseInventoryCommand(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (screen.active) {
			screen.active = false;
		} else {
			screen.leave();
		}
	}
}
