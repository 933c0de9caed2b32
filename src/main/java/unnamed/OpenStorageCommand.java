package unnamed;

/**
 * Shows the player's stock in the shop's place.
 */
final class OpenStorageCommand implements Command2 {
	private final InventoryScreen screen;

	OpenStorageCommand(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.open(true);
	}
}
