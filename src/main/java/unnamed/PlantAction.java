/*
 * Acts on the plot at selection[0]. When its item code is -49, it places a TreeSprite above the
 * plot, clears the plot and sends a clear with -1. Otherwise it asks for confirmation through a
 * CancelAction.
 */
package unnamed;

import main.GameCanvas;

final class PlantAction implements Command2 {

  private final GardenScreen garden;

  PlantAction(GardenScreen garden) {
    this.garden = garden;
  }

  public final void execute() {
    if (garden.plots[garden.selection[0]].item.code == -49) {
      int index = garden.selection[0];
      // Plots form rows of six. Index 14 gives column 14 % 6 = 2 for plotX and row 14 / 6 = 2 for
      // plotY.
      int x = garden.plotX[index % 6];
      int y = garden.plotY[index / 6];
      TreeSprite tree = new TreeSprite();
      tree.init(0, x - 10, y - 40);
      garden.trees.addElement(tree);
      garden.plots[garden.selection[0]].clear();
      PacketSender.getInstance().sendClearPlot(garden.selection[0], -1);
    } else {
      GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new CancelAction(this));
    }
  }

  static GardenScreen getGarden(PlantAction action) {
    return action.garden;
  }
}
