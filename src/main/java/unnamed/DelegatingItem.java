/*
 * A garden item that hands all of its drawing to the ItemPainter it was given, while the label
 * text and action go to GardenItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DelegatingItem extends GardenItem {

  private final ItemPainter content;

  DelegatingItem(GardenPlot plot, String text, Command2 action, ItemPainter content) {
    super(text, action);
    this.content = content;
  }

  public final void paint(Graphics graphics, int x, int y) {
    content.paint(graphics, x, y);
  }
}
