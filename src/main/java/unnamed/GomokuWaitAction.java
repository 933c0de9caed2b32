package unnamed;

import main.GameCanvas;

/**
 * The left soft key while the other player moves.
 */
final class GomokuWaitAction implements Command2 {
	GomokuWaitAction(GomokuScreen screen) {
	}

	public final void execute() {
		GameCanvas.showMessage("Chưa đến lượt bạn");
	}
}
