package unnamed;

import main.GameCanvas;

/**
 * The yes of "harvest all": the server answers with the gold and the emptied plots.
 */
final class ConfirmAction implements Command2 {
	ConfirmAction(HarvestAction action) {
	}

	public final void execute() {
		GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendHarvestAll();
	}
}
