package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A tree drawn for a short while where a plot was cleared.
 */
public final class TreeSprite {
	private int frame;
	private int x;
	private int y;
	public int ticks;

	public final void init(int frame, int x, int y) {
		this.frame = frame;
		this.x = x;
		this.y = y;
		ticks = 40;
	}

	public final void paint(Graphics g) {
		--ticks;
		GardenImages.instance.drawTree(g, frame, x, y, 0);
	}
}
