/*
 * A command that sends a use-item packet for the painter's item id, targeting the second selection
 * slot of the plot's screen.
 */
package unnamed;

final class WaterAction implements Command2 {

  private final ItemPainter painter;
  private final GardenPlot plot;

  WaterAction(GardenPlot plot, ItemPainter painter) {
    this.plot = plot;
    this.painter = painter;
  }

  public final void execute() {
    PacketSender.getInstance().sendUseItem(GardenPlot.screenOf(plot).selection[1], painter.itemId);
  }
}
