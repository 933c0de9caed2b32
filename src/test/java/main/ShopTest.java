package main;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameDataStore;
import unnamed.InventoryScreen;
import unnamed.Item;
import unnamed.ItemShopScreen;
import unnamed.ListPanel;
import unnamed.PendingItem;

/**
 * Buying in the shop, selling from storage, buying 5 Dina. They run in this order on
 * one MIDlet: the purchase leaves exactly 500 Gold for the payment.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest extends MidletHarness {
	static InventoryScreen shop;

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
		shop = InventoryScreen.getInstance();
	}

	static int gold() {
		return SkyGardenMidlet.m_myPlayerInfo.money[0];
	}

	/**
	 * Same lookup as in the garden test: the count of the first stock entry with this id, else 0.
	 */
	static int count(Vector stocks, int id) {
		for (int i = 0; i < stocks.size(); ++i) {
			if (((PendingItem) stocks.elementAt(i)).id == id) {
				return ((PendingItem) stocks.elementAt(i)).count;
			}
		}
		return 0;
	}

	/**
	 * The tooltip of the cell under the cursor, as painted: its lines and box size.
	 */
	static String tooltip(char tab, int rights) throws InterruptedException {
		// A char is passed as its key code, so '1' to '8' select tabs 0 to 7. The cursor then
		// moves right within that tab.
		press(tab);
		for (int i = 0; i < rights; ++i) {
			press(RIGHT);
		}
		Item item = (Item) shop.items[shop.selected].elementAt(shop.cursor);
		return item.lines + " " + item.height;
	}

	@Test
	public void a_shopTabsTooltipsQuantityAndPurchase() throws Exception {
		menu(3);
		assertEquals(shop, screen());
		assertEquals(8, shop.itemCount);
		assertEquals("[Chậu sứ,  Dina 3, Giảm 5% Phát triển, Tăng 10% Kinh nghiệm, Tăng 10% Gold] 85", tooltip('2', 1));
		assertEquals("[Sâu vàng, Gold 20, Dina 1] 70", tooltip('5', 1));
		// After the '5' tooltip the cursor is on cell 1. The first left reaches cell 0 and the
		// second leaves for tab index 3.
		press(LEFT);
		press(LEFT);
		check("left out of cell 0 goes to the previous tab", shop.selected == 3);
		press('8');
		for (int i = 0; i < 4; ++i) {
			press(RIGHT);
		}
		check("right past the last tab's first row wraps to tab 1", shop.selected == 0 && shop.cursor == 0);
		press('1');
		press(LEFT);
		check("left from tab 1 wraps to the last", shop.selected == 7);
		// The rose's growth time comes as 60 × tier minutes and shows as 1:0 giờ. Its worm id 41
		// shows as the worm's name, Sâu xanh.
		assertEquals("[Hoa Hồng, Gold 20, Phát triển 1:0 giờ, Cấp độ 1, Thu hoạch 50Gold, Kinh nghiệm 1, Thu hút Sâu xanh] 110", tooltip('1', 0));

		press(FIRE);
		check("quantity panel", shop.active && shop.quantity == 1 && shop.selected == 0);
		// Left from 1 wraps to 99, and right from 99 wraps back to 1.
		press(LEFT);
		assertEquals(99, shop.quantity);
		press(RIGHT);
		assertEquals(1, shop.quantity);
		press('4');
		press('2');
		assertEquals(42, shop.quantity);
		// A third digit does not make 427; the number starts over at 7.
		press('7');
		assertEquals(7, shop.quantity);
		check("digits do not switch tabs", shop.selected == 0);
		// After a pause of 45 frames (2.7 s), the digits 2 and 5 make 25, as the logged qty shows.
		frames(45);
		press('2');
		press('5');
		press(FIRE);
		assertEquals("recv -14 buy kind=0 item=1 qty=25 currency=0", waitForLog("recv -14"));
		// 25 × 20 Gold = 500, which leaves 500 Gold, and 5 + 25 gives 30 roses.
		waitFor("500 gold and 30 roses", new Condition() {
			public boolean met() {
				return gold() == 500 && count(GameDataStore.getInstance().flowerStocks, 1) == 30;
			}
		});
		waitForDialog("Đã mua 25 Hoa Hồng");
		press(FIRE);
		press(FIRE);
		check("fire opens the panel again", shop.active);
		press(RIGHT_SOFT);
		check("right soft key closes the panel first", !shop.active && screen() == shop);
		press(RIGHT_SOFT);
		assertEquals(unnamed.GardenScreen.own, screen());
	}

	@Test
	public void b_fiveDinaForThePriceInGold() throws Exception {
		assertEquals(500, gold());
		menu(6);
		assertEquals("Mua 5 Dina với giá 500 Gold?", dialogText());
		// Holding the lock that waitFor also takes keeps the test and the game loop from
		// interleaving. One explicit tick then shows the question already closed, before any
		// server reply.
		synchronized (GameCanvas.class) {
			GameCanvas.instance.keyPressed(FIRE);
			GameCanvas.tick();
			assertEquals("Có closes the question before the answer", "", dialogText());
		}
		waitForLog("recv -41 payment");
		waitForDialog("Thanh toán thành công");
		// 500 - 500 leaves 0 Gold, and 10 + 5 gives 15 Dina.
		check("500 gold for 5 dina", gold() == 0 && SkyGardenMidlet.m_myPlayerInfo.money[1] == 15);
		press(FIRE);
		// With 0 Gold the client refuses by itself, so the server still has only one payment line.
		menu(6);
		press(FIRE);
		assertEquals("Không đủ tiền", dialogText());
		assertEquals(1, logCount("recv -41"));
		press(FIRE);
	}

	@Test
	public void c_storageSellsATypedQuantity() throws Exception {
		menu(3);
		press(LEFT_SOFT);
		press('1');
		press(FIRE);
		ItemShopScreen sale = ItemShopScreen.getInstance();
		assertEquals(sale, screen());
		assertEquals("Hoa Hồng", sale.itemName);
		final ListPanel field = (ListPanel) field(sale, "quantityField");
		// Each typed text pairs with the notice at the same index. Every one is refused, clears
		// the field and sends no sale.
		String[] typed = { "", "99999999999", "0" };
		String[] notices = { "Mời bạn nhập số lượng cần tặng", "Số lượng phải là kiểu số", "Số lượng tặng phải là số dương" };
		for (int i = 0; i < typed.length; ++i) {
			for (int j = 0; j < typed[i].length(); ++j) {
				press(typed[i].charAt(j));
			}
			assertEquals(typed[i], field.getText());
			press(LEFT_SOFT);
			assertEquals(notices[i], dialogText());
			assertEquals("", field.getText());
			press(FIRE);
		}
		assertEquals(0, logCount("recv -63"));

		press(FIRE);
		// The phone's text box supplies the quantity here, instead of key presses.
		textBox("3", "OK");
		waitFor("the typed quantity", new Condition() {
			public boolean met() {
				return field.getText().equals("3");
			}
		});
		press(LEFT_SOFT);
		// The sale pays half of the 20 Gold price, so 3 × 10 = 30 Gold and 30 - 3 = 27 roses.
		assertEquals("recv -63 sell item=1 slot=0 qty=3", waitForLog("recv -63"));
		waitFor("27 roses and 30 more gold", new Condition() {
			public boolean met() {
				return gold() == 30 && count(GameDataStore.getInstance().flowerStocks, 1) == 27;
			}
		});
		assertEquals(shop, screen());
		waitForDialog("Đã bán 3 Hoa Hồng");
		press(FIRE);
		press(FIRE);
		press(RIGHT_SOFT);
		assertEquals(shop, screen());
	}
}
