/*
 * Harvest-all command. If any plot on the screen has a ready plant, it asks for confirmation
 * through a ConfirmAction wrapping this action; otherwise it shows a message.
 */
package unnamed;

import main.GameCanvas;

final class HarvestAction implements Command2 {

  private final GardenScreen screen;

  HarvestAction(GardenScreen screen) {
    this.screen = screen;
  }

  public final void execute() {
    if (GardenScreen.readyPlants(screen.plots).size() > 0) {
      GameCanvas.showConfirm("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?", new ConfirmAction(this));
    } else {
      GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
    }
  }
}
