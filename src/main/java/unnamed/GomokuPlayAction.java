package unnamed;

import main.GameCanvas;

/**
 * The left soft key on the player's turn: plays the cell under the cursor, as fire does.
 */
final class GomokuPlayAction implements Command2 {
	GomokuPlayAction(GomokuScreen screen) {
	}

	public final void execute() {
		GameCanvas.keyFlags[5] = true;
	}
}
