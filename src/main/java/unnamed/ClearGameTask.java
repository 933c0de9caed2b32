package unnamed;

import main.GameCanvas;

/**
 * Clears the board, then closes whatever dialog is open.
 */
final class ClearGameTask implements Command2 {
	ClearGameTask(BoardGameScreen screen) {
	   
	}

	public final void execute() {
		GomokuScreen.getInstance().clearBoard();
		GameCanvas.activeDialog = null;
	}
}
