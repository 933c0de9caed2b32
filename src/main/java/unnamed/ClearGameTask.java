package unnamed;

/**
 * Clears the game through the controller, then closes whatever dialog is open.
 */
final class ClearGameTask implements Command2 {
	ClearGameTask(GameScreen screen) {
	   
	}

	public final void execute() {
		GameController.getInstance().clearGame();
		GameCanvas.activeDialog = null;
	}
}
