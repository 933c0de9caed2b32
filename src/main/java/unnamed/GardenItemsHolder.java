/*
 * Builds the four-entry popup menu of one game table: invite, chat, friends and leaving. The last
 * entry runs the table itself, whose execute leaves it.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The menu of a game table.
 */
final class GardenItemsHolder implements Command2 {
	private final BoardGameScreen table;

	GardenItemsHolder(BoardGameScreen table) {
		this.table = table;
	}

	static BoardGameScreen getTable(GardenItemsHolder holder) {
		return holder.table;
	}

	public final void execute() {
		Vector entries = new Vector();
		// ChallengeList keeps this holder, through which getTable reaches the table.
		entries.addElement(new GardenItem("Mời chơi", new ChallengeList(this)));
		entries.addElement(new GardenItem("Chat", ChatPanel.getInstance()));
		entries.addElement(new GardenItem("Bạn bè", FriendsPanel.getInstance()));
		entries.addElement(new GardenItem("Rời bàn", table));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}
}
