/*
 * Item variant that lists a shop item's name, then a Gold line and a Dina line, each only when
 * that price is positive. buildLines sizes the box to the widest line plus 20 px and 70 px high.
 * Nothing is drawn for the empty state, and the icon is drawn 10 px up and left of the given
 * point.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ItemInfoPanel extends Item
{
    
    @Override
    public final void paintEmpty(final Graphics graphics, final int x, final int y, final int w, final int h) {
    }
    
    @Override
    public final void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.name);
        if (this.prices[0] > 0) {
            this.lines.addElement("Gold " + this.prices[0]);
        }
        if (this.prices[1] > 0) {
            this.lines.addElement("Dina " + this.prices[1]);
        }
        // Starts below any real width so the first line sets the maximum.
        int max = -999;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth((String)this.lines.elementAt(i))) > max) {
                max = lineWidth;
            }
        }
        this.width = max + 20;
        this.height = 70;
    }
    
    @Override
    public final void paintIcon(final Graphics graphics, final int x, final int y) {
        GardenImages.instance.drawItemIcon(graphics, this.tier - 1, x - 10, y - 10, 0);
    }
}
