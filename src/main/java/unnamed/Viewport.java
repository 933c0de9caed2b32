package unnamed;

/**
 * The scroll position of a grid of cells shown through a window: scrollTo moves it just enough to
 * bring a cell into view.
 */
public final class Viewport {
	public static int offsetX;
	public static int offsetY;
	private int cellW = 1;
	private int cellH = 1;
	private int columns = 1;
	private int contentW;
	private int contentH;
	private int viewW;
	private int viewH;

	/**
	 * The window at (x, y) is viewW x viewH over contentW x contentH of cellW x cellH cells; the
	 * position and the step are kept by the screens that paint it.
	 */
	public final void setup(int x, int y, int cellW, int cellH, int contentW, int contentH, int viewW, int viewH, int step) {
		this.cellW = cellW;
		this.cellH = cellH;
		this.contentW = contentW;
		this.contentH = contentH;
		this.viewW = viewW;
		this.viewH = viewH;
		columns = Math.max(1, contentW / cellW);
		reset();
	}

	public final void setLayout(int x, int y, int cellW, int cellH, int contentW, int contentH, int viewW, int viewH, int step) {
		setup(x, y, cellW, cellH, contentW, contentH, viewW, viewH, step);
	}

	public final void scrollTo(int index) {
		if (index < 0) {
			index = 0;
		}
		int cellX = index % columns * cellW;
		int cellY = index / columns * cellH;
		if (cellX < offsetX) {
			offsetX = cellX;
		} else if (cellX + cellW > offsetX + viewW) {
			offsetX = Math.min(cellX + cellW - viewW, Math.max(0, contentW - viewW));
		}
		if (cellY < offsetY) {
			offsetY = cellY;
		} else if (cellY + cellH > offsetY + viewH) {
			offsetY = Math.min(cellY + cellH - viewH, Math.max(0, contentH - viewH));
		}
	}

	public final void setSelection(int index) {
		scrollTo(index);
	}

	public final void reset() {
		offsetX = 0;
		offsetY = 0;
	}
}
