/*
 * Runs when leaving the garden. It refreshes the screen that owns the plot, selects entry 2 on the
 * inventory screen, and then pops the current screen.
 */
package unnamed;

import main.GameCanvas;

final class ExitGardenAction implements Command2 {

  private final GardenPlot plot;

  ExitGardenAction(GardenPlot plot) {
    this.plot = plot;
  }

  public final void execute() {
    GardenPlot.screenOf(plot).refreshScreen();
    InventoryScreen.getInstance().selectItem(2);
    GameCanvas.popScreen();
  }
}
