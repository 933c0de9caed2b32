/*
 * Builds the item menu for the plot under the cursor from the player's seed stocks and then
 * fertilizer stocks. Each entry is labelled "name xcount" and pairs a WaterAction with an icon
 * painter for the same stock.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The item menu of the selected plot: the seeds and fertilizers the player holds.
 */
public final class GardenPlot implements Command2 {
	private final GardenScreen screen;

	GardenPlot(GardenScreen screen) {
		this.screen = screen;
	}

	static GardenScreen screenOf(GardenPlot plot) {
		return plot.screen;
	}

	public final void execute() {
		// Copies the cursor plot into selection[1]. handleInput only moves selection[0], so this
		// value stays fixed while the menu is open.
		screen.selection[1] = screen.selection[0];
		Vector entries = new Vector();
		add(entries, GameDataStore.getInstance().flowerStocks);
		add(entries, GameDataStore.getInstance().fertilizerStocks);
		if (entries.size() == 0) {
			GameCanvas.showMessage("Không có vật phẩm");
		} else {
			GameCanvas.popupMenu.showMenu(entries, 0);
		}
	}

	private void add(Vector entries, Vector stocks) {
		for (int i = 0; i < stocks.size(); ++i) {
			PendingItem stock = (PendingItem) stocks.elementAt(i);
			ItemPainter painter = new ItemPainter(stock);
			entries.addElement(new DelegatingItem(this, stock.name + " x" + stock.count, new WaterAction(this, painter), painter));
		}
	}
}
