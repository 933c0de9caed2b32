package unnamed;

/**
 * The button of the result: the round is over and the board is cleared for the next.
 */
final class GomokuResultAction implements Command2 {
	private final GomokuScreen screen;

	GomokuResultAction(GomokuScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.isPlaying = false;
		new ClearGameTask(screen).execute();
	}
}
