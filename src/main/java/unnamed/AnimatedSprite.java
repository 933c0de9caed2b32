package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames of equal size cut from one sheet, left to right and then row by row.
 */
public final class AnimatedSprite {
	private Image sheet;
	private int frameW;
	private int frameH;
	private int columns;
	private int frameCount;
	private int ticks;

	public AnimatedSprite(Image sheet, int frameW, int frameH) {
		this.sheet = sheet;
		this.frameW = frameW;
		this.frameH = frameH;
		columns = sheet.getWidth() / frameW;
		frameCount = columns * (sheet.getHeight() / frameH);
	}

	/**
	 * Draws one frame with its top-left corner at (x, y).
	 */
	public final void draw(int frame, int x, int y, int transform, Graphics g) {
		if (frame < 0 || frame >= frameCount) {
			return;
		}
		g.drawRegion(sheet, (frame % columns) * frameW, (frame / columns) * frameH, frameW, frameH, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws the frames in turn, one per call, at (x, y): centred for HCENTER | VCENTER, else from
	 * the top left.
	 */
	public final void draw(int x, int y, int anchor, Graphics g) {
		int frame = ticks++ % frameCount;
		int anchors = anchor == (Graphics.HCENTER | Graphics.VCENTER) ? anchor : Graphics.TOP | Graphics.LEFT;
		g.drawRegion(sheet, (frame % columns) * frameW, (frame / columns) * frameH, frameW, frameH, 0, x, y, anchors);
	}
}
