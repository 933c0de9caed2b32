package unnamed;

import main.SkyGardenMidlet;

/**
 * The yes of "exit": drops the friend caches and closes the MIDlet.
 */
final class ExitAction implements Command2 {
	private final ExitConfirmAction confirm;

	ExitAction(ExitConfirmAction confirm) {
		this.confirm = confirm;
	}

	public final void execute() {
		new ResetAction(confirm).execute();
		SkyGardenMidlet.instance.exit();
	}
}
