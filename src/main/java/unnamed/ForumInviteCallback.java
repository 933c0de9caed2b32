package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * The yes of "go to the forum": opens the forum address of the "forum" setting.
 */
final class ForumInviteCallback implements Command2 {
	private final ForumInviteCommand command;

	ForumInviteCallback(ForumInviteCommand command) {
		this.command = command;
	}

	public final void execute() {
		Dialog.forOwner(ForumInviteCommand.getOwner(command)).dismiss();
		String url = SkyGardenMidlet.instance.setting("forum", "http://localhost/forum");
		try {
			SkyGardenMidlet.instance.platformRequest(url);
		} catch (Exception e) {
			GameCanvas.showMessage("Không mở được " + url);
		}
	}
}
