/*
 * Item variant describing a buff: its name, one price line, then drop, experience and gold
 * percentage lines. buildLines sizes the box to the widest line plus 20 px and 85 px high. The
 * icon sits inside a frame image. The other stat fields are plain public values.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StatsPanel extends Item
{
    public byte type;
    public short level;
    public short growthBonus;
    public short powerBonus;
    public short dropPercent;
    public short expPercent;
    public short goldPercent;
    public int cost;
    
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
        String s = "";
        if (this.prices[0] > 0) {
            s = s + "Gold " + this.prices[0];
        }
        if (this.prices[1] > 0) {
            // Each price part is added only when positive; Gold 0 with Dina 3 gives " Dina 3" with
            // a leading space, and both at zero give an empty line.
            s = s + " Dina " + this.prices[1];
        }
        this.lines.addElement(s);
        this.lines.addElement("Giảm " + this.dropPercent + "% " + "Phát triển");
        this.lines.addElement("Tăng " + this.expPercent + "% " + "Kinh nghiệm");
        this.lines.addElement("Tăng " + this.goldPercent + "% " + "Gold");
        // Starts below any real width so the first line sets the maximum.
        int max = -999;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth((String)this.lines.elementAt(i))) > max) {
                max = lineWidth;
            }
        }
        this.width = max + 20;
        this.height = 85;
    }
    
    @Override
    public final void paintIcon(final Graphics g, final int x, final int y) {
        // The frame is centred on (x,y). The icon index counts from 1.
        g.drawImage(GardenImages.instance.frameImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        GardenImages.instance.drawBuffIcon(g, this.tier - 1, x - 11, y - 15, 0);
    }
}
