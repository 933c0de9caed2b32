package unnamed;

import main.GameCanvas;

/**
 * The yes of "destroy the crop": clears the selected plot and tells the server.
 */
final class CancelAction implements Command2 {
	private final PlantAction action;

	CancelAction(PlantAction action) {
		this.action = action;
	}

	public final void execute() {
		GardenScreen garden = PlantAction.getGarden(action);
		GameCanvas.closeDialog();
		garden.plots[garden.selection[0]].clear();
		PacketSender.getInstance().sendClearPlot(garden.selection[0], -1);
	}
}
