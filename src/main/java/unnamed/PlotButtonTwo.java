/*
 * A garden item drawn as wheat frame 2, placed 10 pixels left of and above the given point,
 * untransformed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PlotButtonTwo extends GardenItem {

  PlotButtonTwo(GardenScreen garden, String text, Command2 action) {
    super(text, action);
  }

  public final void paint(Graphics graphics, int x, int y) {
    GardenImages.instance.drawWheat(graphics, 2, x - 10, y - 10, 0);
  }
}
