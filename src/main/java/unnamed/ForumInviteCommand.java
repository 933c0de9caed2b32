/*
 * Shows a confirmation prompt whose callback is given this command, so the callback can reach the
 * owning dialog through the static getOwner accessor.
 */
package unnamed;

import main.GameCanvas;

final class ForumInviteCommand implements Command2
{
	private final Dialog owner;

	ForumInviteCommand(Dialog owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?", new ForumInviteCallback(this));
	}

	static Dialog getOwner(ForumInviteCommand command)
	{
		return command.owner;
	}
}
