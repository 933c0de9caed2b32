/*
 * Runs in name order on one MIDlet and test server: the first start fetches and stores every
 * catalog group, and the stock is used and bought. Later sign-ins fetch only the groups whose
 * stored record is stale, missing or unreadable. The checks read the shared log of sent and
 * received packets, and the RMS records.
 */
package main;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.*;

/**
 * The sign-in data, the catalogs kept in RMS, the stock.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CatalogTest extends MidletHarness {
	static GameDataStore store = GameDataStore.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
	}

	/**
	 * The latest position in the log holding text, or -1; comparing two positions checks the order
	 * of the latest requests.
	 */
	static int indexOf(String text) {
		for (int i = log.size() - 1; i >= 0; --i) {
			if (((String) log.get(i)).indexOf(text) >= 0) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void a_firstStartRequestsSavesAndBuildsEveryCatalog() throws Exception {
		check("every group requested", logCount("catalogReq") == 8);
		// The player data is requested only after the last catalog list has arrived.
		check("player request after the last list", indexOf("playerReq") > indexOf("catalog group=7"));
		check("lists saved", RecordStorage.readRecord("ListAvatarInfo") != null);
		check("tooltip lines built", ((Item) store.getPots().elementAt(0)).lines != null);
		check("info 18, 19, 21 change nothing", GameCanvas.activeDialog == null && screen() == GardenScreen.own);
	}

	@Test
	public void b_stockByKindChangesWithUseAndPurchase() throws Exception {
		waitFor("the stock", new Condition() {
			public boolean met() {
				return !store.flowerStocks.isEmpty();
			}
		});
		Vector[] lists = { store.flowerStocks, store.potStocks, store.toyStocks, store.wormStocks, store.fertilizerStocks };
		Class[] kinds = { FlowerStock.class, PotStock.class, ToyStock.class, WormStock.class, FertilizerStock.class };
		for (int i = 0; i < lists.length; ++i) {
			check(kinds[i].getName(), kinds[i].isInstance(lists[i].elementAt(0)));
		}
		// The second flower entry, two in stock; each use on a plot below takes one, and at zero
		// the entry is removed.
		final PendingItem cuc = (PendingItem) store.flowerStocks.elementAt(1);
		check("the catalog's name", cuc.name == store.findFlower(2).name && cuc.count == 2);
		for (int plot = 3; plot <= 4; ++plot) {
			final int left = 4 - plot;
			// Plots 3 and 4 lie 38 pixels apart at y 140: the first tap selects a plot, the second
			// opens its menu, and down then fire uses the flower.
			tap(130 + (plot - 3) * 38, 140);
			tap(130 + (plot - 3) * 38, 140);
			press(DOWN);
			press(FIRE);
			waitForLog("useItem plot=" + plot + " item=2");
			waitFor("the count to drop", new Condition() {
				public boolean met() {
					return cuc.count == left;
				}
			});
		}
		check("an entry at 0 goes away", store.flowerStocks.size() == 1);
		menu(3);
		press(FIRE);
		press(FIRE);
		waitForLog("itemAdd kind=0 item=1");
		waitFor("a bought item added", new Condition() {
			public boolean met() {
				// The purchased flower raises the first entry's count to 6.
				return ((PendingItem) store.flowerStocks.elementAt(0)).count == 6;
			}
		});
	}

	/**
	 * Restarts the server so that it reports the bumped groups at a newer version, and logs out
	 * under the canvas lock so the game loop cannot run at the same time. It then waits for info21
	 * in the log.
	 */
	static void signInAgain(int[] bumped) throws Exception {
		startServer(bumped);
		synchronized (GameCanvas.class) {
			GameSession.logout();
		}
		waitForLog("info21");
	}

	@Test
	public void c_nextStartRequestsOnlyStaleOrMissingGroups() throws Exception {
		// With its record gone, group 5 counts as missing and is fetched along with the bumped
		// group 3.
		RecordStorage.deleteRecord("ItemType5");
		signInAgain(new int[] { 3 });
		check("groups 3 and 5 only", logCount("catalogReq") == 2 && logCount("Req group=3") == 1 && logCount("Req group=5") == 1);
		check("player request", indexOf("playerReq") > indexOf("catalog group=5"));
	}

	@Test
	public void d_unreadableVersionDropsEveryStoredCatalog() throws Exception {
		// A one-byte record cannot be read as a version. Groups 2 to 7 are fetched now, and the
		// records of groups 0 and 1 are dropped, so they wait until the next start.
		RecordStorage.writeRecord("ItemType2", new byte[] { 2 });
		signInAgain(null);
		check("groups 2 to 7 requested", logCount("catalogReq") == 6 && logCount("Req group=2") == 1);
		check("the earlier groups at the next start", RecordStorage.readRecord("ItemType0") == null);
		check("tooltip lines rebuilt", ((Item) store.getToys().elementAt(0)).lines != null);
	}

	@Test
	public void e_aGroupTurnsCurrentOnlyWithItsList() throws Exception {
		final byte[] stored = RecordStorage.readRecord("ItemType3");
		SpecialItemInfo toys = new SpecialItemInfo();
		toys.group = 3;
		toys.name = "Đồ chơi";
		toys.version = 9;
		Vector groups = new Vector();
		groups.addElement(toys);
		// Under the lock, the game loop cannot store the new list between the sync and the check.
		synchronized (GameCanvas.class) {
			store.syncItemGroups(groups);
			check("outdated while its list is outstanding", Arrays.equals(stored, RecordStorage.readRecord("ItemType3")));
		}
		waitFor("the new version with the list", new Condition() {
			public boolean met() {
				return !Arrays.equals(stored, RecordStorage.readRecord("ItemType3"));
			}
		});
	}
}
