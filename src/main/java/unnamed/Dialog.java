package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The system menu: the forum, vibration on notices, logout and exit.
 */
public final class Dialog implements Command2 {
	private static Dialog instance = new Dialog();
	public MenuItem vibrate = new MenuItem("Rung: ");

	public static Dialog getInstance() {
		return instance;
	}

	static Dialog forOwner(Dialog dialog) {
		return dialog;
	}

	public final void execute() {
		new RefreshAction(vibrate).execute();
		Vector entries = new Vector();
		entries.addElement(new GardenItem("Diễn đàn", new ForumInviteCommand(this)));
		entries.addElement(vibrate);
		entries.addElement(new GardenItem("Đăng xuất", new LogoutAction(this)));
		entries.addElement(new GardenItem("Thoát", new ExitConfirmAction(this)));
		GameCanvas.popupMenu.showMenu(entries, 0);
	}

	/**
	 * Takes the menu and any dialog off the screen.
	 */
	public final void dismiss() {
		GameCanvas.popupMenu.close();
		GameCanvas.closeDialog();
	}
}
