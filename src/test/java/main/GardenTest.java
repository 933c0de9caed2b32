package main;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameDataStore;
import unnamed.GardenScreen;
import unnamed.InventoryScreen;
import unnamed.PendingItem;
import unnamed.Plot;

/**
 * The garden's plots, applying an item, harvesting, a friend's garden. The stand-in's
 * own garden starts with a ripe rose on plot 0, an unripe daisy on 1 and a withered plot 2.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GardenTest extends MidletHarness {
	static GardenScreen own = GardenScreen.own;

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
	}

	/**
	 * Plots lie in rows of six. plot % 6 picks the column in plotX and plot / 6 picks the row in
	 * plotY, so plot 3 is tapped at (plotX[3]+5, plotY[0]+5) and plot 11 at (plotX[5]+5,
	 * plotY[1]+5).
	 */
	static void tapPlot(int plot) throws InterruptedException {
		tap(own.plotX[plot % 6] + 5, own.plotY[plot / 6] + 5);
	}

	/**
	 * Returns the count of the first stock entry with this id, or 0 when no entry has it.
	 */
	static int stock(java.util.Vector stocks, int id) {
		for (int i = 0; i < stocks.size(); ++i) {
			if (((PendingItem) stocks.elementAt(i)).id == id) {
				return ((PendingItem) stocks.elementAt(i)).count;
			}
		}
		return 0;
	}

	@Test
	public void a_clearsPlots() throws Exception {
		tapPlot(3);
		check("a tap selects plot 3", own.selection[0] == 3);
		// From plot 3, four presses give 2, 1 and 0, then wrap to 5, the end of the same row.
		for (int i = 0; i < 4; ++i) {
			press(LEFT);
		}
		check("left wraps in its row", own.selection[0] == 5);
		// Down adds six, so 5 becomes 11.
		press(DOWN);
		check("down to the second row", own.selection[0] == 11);
		// Up goes back to 5, then right wraps 5 to 0 and moves on to 1 and 2, the withered plot.
		press(UP);
		press(RIGHT);
		press(RIGHT);
		press(RIGHT);
		assertEquals(2, own.selection[0]);
		menu(0);
		waitForLog("clearPlot plot=2 value=-1");
		check("withered plot emptied, no question", own.plots[2].item.code == 0 && GameCanvas.activeDialog == null);
		// Clearing leaves one entry in trees, placed 10 pixels left of plot 2's column and 40
		// pixels above row 0.
		assertEquals(1, own.trees.size());
		Object tree = own.trees.elementAt(0);
		assertEquals(new Integer(own.plotX[2] - 10), field(tree, "x"));
		assertEquals(new Integer(own.plotY[0] - 40), field(tree, "y"));

		// Plot 1 holds the unripe daisy, so clearing it asks first.
		press(LEFT);
		menu(0);
		assertEquals("Bạn có muốn phá cây trồng", dialogText());
		// Right moves the focus to the second button. That answer sends nothing, as the single
		// clearPlot line for plot 1 at the end shows.
		press(RIGHT);
		press(FIRE);
		check("no keeps the crop", GameCanvas.activeDialog == null && own.plots[1].item.code == 2);
		menu(0);
		press(FIRE);
		waitForLog("clearPlot plot=1 value=-1");
		check("yes clears it", GameCanvas.activeDialog == null && own.plots[1].item.code == 0);
		assertEquals(1, logCount("clearPlot plot=1"));
	}

	@Test
	public void b_appliesItems() throws Exception {
		final GameDataStore store = GameDataStore.getInstance();
		// The first tap selects plot 3. The second tap on the selected plot opens the item menu,
		// whose first entry is the rose seed.
		tapPlot(3);
		tapPlot(3);
		check("the item menu", GameCanvas.popupMenu.visible);
		press(FIRE);
		waitForLog("useItem plot=3 item=1");
		waitFor("the seed planted", new Condition() {
			public boolean met() {
				// Planting takes one of the five roses, leaving 4.
				return own.plots[3].item.code == 1 && stock(store.flowerStocks, 1) == 4;
			}
		});
		menu(1);
		// Two downs reach the third stock line, fertilizer 51, after the roses and daisies. It
		// makes plot 3 ready and leaves 2 of the 3.
		press(DOWN);
		press(DOWN);
		press(FIRE);
		waitForLog("useItem plot=3 item=51");
		waitFor("the fertilizer used", new Condition() {
			public boolean met() {
				return own.plots[3].item.ready && stock(store.fertilizerStocks, 51) == 2;
			}
		});
	}

	@Test
	public void c_harvestsAll() throws Exception {
		menu(2);
		assertEquals("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?", dialogText());
		press(FIRE);
		waitForLog("harvestAll");
		// Plots 0 and 3 both hold ripe roses worth 50 Gold each, so the player ends with 1000 +
		// 100 = 1100 Gold and 10 - 1 = 9 Dina.
		waitFor("the gold of plots 0 and 3", new Condition() {
			public boolean met() {
				return dialogText().equals("Thu hoạch được 100 Gold");
			}
		});
		int[] money = SkyGardenMidlet.m_myPlayerInfo.money;
		check("1100 Gold 9 Dina", money[0] == 1100 && money[1] == 9);
		check("plots emptied", own.plots[0].item.code == 0 && own.plots[3].item.code == 0);
		press(FIRE);
		// Nothing is ripe now and the client answers by itself, so the server logs only one
		// harvestAll.
		menu(2);
		assertEquals("Chưa có hoa đến thời kỳ thu hoạch", dialogText());
		press(FIRE);
		assertEquals(1, logCount("harvestAll"));
	}

	@Test
	public void d_visitsAFriend() throws Exception {
		menu(4);
		press(FIRE);
		press(FIRE);
		// Minh (201) is the only friend the server lists, so the two fires reach his garden.
		waitForLog("visitGarden friend=201");
		waitFor("Minh's garden", new Condition() {
			public boolean met() {
				return screen() != own && ((GardenScreen) screen()).plots[0].item.code == 2;
			}
		});
		GardenScreen minh = (GardenScreen) screen();
		assertEquals("Minh", minh.owner.name);
		// Minh's garden loads into another screen and leaves the own garden's plot 4 untouched.
		check("own garden kept", own.plots[4].item.code == 0);
		menu(0);
		waitForLog("invite user=201 value=0");
		assertEquals("Đã gửi lời mời kết bạn đến Minh", dialogText());
		press(FIRE);
		menu(1);
		check("back home", screen() == own);
		assertEquals(2, InventoryScreen.getInstance().selected);
	}

	@Test
	public void readyPlantsAreTheRipeOnes() {
		Plot[] plots = new Plot[4];
		for (int i = 0; i < 4; ++i) {
			plots[i] = new Plot();
			// Plot 2 gets the withered code, and plots 0 and 3 are ready (i % 3 == 0). Only those
			// two come back, in plot order.
			plots[i].item.code = i == 2 ? -49 : 5;
			plots[i].item.ready = i % 3 == 0;
		}
		java.util.Vector ready = GardenScreen.readyPlants(plots);
		assertEquals(2, ready.size());
		check("plots 0 and 3", ready.elementAt(0) == plots[0] && ready.elementAt(1) == plots[3]);
	}
}
