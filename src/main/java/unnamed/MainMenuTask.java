package unnamed;

import main.GameCanvas;
import java.util.Vector;

final class MainMenuTask implements Command2 {
	private final MessageManager manager;

	MainMenuTask(MessageManager manager) {
		this.manager = manager;
	}

	/**
	 * The first entry runs NewGameTask, continue appears only when iconCount is non-zero, and
	 * close always comes last.
	 */
	public final void execute() {
		Vector entries = new Vector();
		entries.addElement(new GardenItem("Biểu tượng", new NewGameTask(this)));
		if(manager.iconCount != 0) {
			entries.addElement(manager.continueItem);
		}

		entries.addElement(new GardenItem("Đóng", new MenuCloseTask(this)));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}

	static MessageManager getManager(MainMenuTask task) {
		return task.manager;
	}
}
