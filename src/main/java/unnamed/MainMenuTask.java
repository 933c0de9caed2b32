package unnamed;

import main.GameCanvas;
import java.util.Vector;

final class MainMenuTask implements Command2 {
	private final MessageManager saveSlot;

	MainMenuTask(MessageManager saveSlot) {
		this.saveSlot = saveSlot;
	}

	/**
	 * The first entry runs NewGameTask, continue appears only when slotCount is non-zero, and
	 * close always comes last.
	 */
	public final void execute() {
		Vector entries;
		(entries = new Vector()).addElement(new GardenItem("Biểu tượng", new NewGameTask(this)));
		if(saveSlot.slotCount != 0) {
			entries.addElement(saveSlot.continueItem);
		}

		entries.addElement(new GardenItem("Đóng", new MenuCloseTask(this)));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}

	static MessageManager getSlot(MainMenuTask task) {
		return task.saveSlot;
	}
}
