/*
 * Builds the text lines and panel size for a crop item and draws its icon. The lines give its
 * name, prices, growth time, level, harvest gold, experience and the worm it attracts, and the
 * width follows the widest line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CropItem extends Item {
	public short level;
	public short growTime;
	public short wormId;
	public int harvestGold;
	public int sellPrice;
	public short seedCost;

	public final void paintEmpty(Graphics g, int x, int y, int w, int h) {
	}

	public final void buildLines() {
		if(lines != null) {
			lines.removeAllElements();
			lines = null;
		}

		lines = new Vector();
		lines.addElement(name);
		String priceText = "";
		// Only positive prices are listed, but the price line is added even when both prices are
		// zero and it stays empty.
		if(prices[0] > 0) {
			priceText = priceText + "Gold " + prices[0];
		}

		if(prices[1] > 0) {
			priceText = priceText + " Dina " + prices[1];
		}

		lines.addElement(priceText);
		int hours;
		// growTime is split by 60: 150 gives hours 2 and 150 - 120 = 30, shown as 2:30. The
		// remainder is not zero-padded, so 125 shows as 2:5.
		lines.addElement("Phát triển " + (hours = growTime / 60) + ":" + (growTime - hours * 60) + " " + "giờ");
		lines.addElement("Cấp độ " + level);
		lines.addElement("Thu hoạch " + harvestGold + "Gold");
		lines.addElement("Kinh nghiệm " + rank);
		ItemInfoPanel worm;
		if((worm = GameDataStore.getInstance().findWorm(wormId)) != null) {
			lines.addElement("Thu hút " + worm.name);
		} else {
			lines.addElement("Không thu hút sâu");
		}

		int maxWidth = -999;
		int size = lines.size();

		for(int i = 0; i < size; ++i) {
			String line = (String)lines.elementAt(i);
			int textWidth;
			if((textWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
				maxWidth = textWidth;
			}
		}

		// Adds a 20-pixel margin to the widest line; the height is fixed whatever the line count.
		width = maxWidth + 20;
		height = 110;
	}

	public final void paintIcon(Graphics g, int x, int y) {
		// tier counts from 1, hence the -1.
		GardenImages.instance.drawPalm(g, tier - 1, x - 16, y - 15, 0);
	}
}
