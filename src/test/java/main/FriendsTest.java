/*
 * Drives the garden's friends menu on one MIDlet with key presses, taps and text boxes, and checks
 * the packets the test server receives, the dialogs shown and the stored lists. The room the
 * server sent is kept at the start and put back after each test, with dialogs and menus closed, so
 * the tests do not depend on their order. Some tests swap in their own room to check whom "Kết
 * bạn" offers.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.FriendInfo;
import unnamed.FriendsPanel;
import unnamed.GameDataStore;
import unnamed.GardenScreen;
import unnamed.MessageDialog;
import unnamed.MessageManager;
import unnamed.PendingItem;
import unnamed.SaveMenu;

/**
 * Friends, messages, sending money, giving an item; all from the garden's "Bạn bè".
 */
public class FriendsTest extends MidletHarness {
	/**
	 * The room as the server sent it, captured once after the first start.
	 */
	private static FriendInfo[] room;

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
		waitFor("the friends and the room", new Condition() {
			public boolean met() {
				return FriendsPanel.getInstance().room.players.length > 0;
			}
		});
		room = FriendsPanel.getInstance().room.players;
	}

	/**
	 * Back to the own garden with the server's room, also after a failure.
	 */
	@After
	public void reset() {
		// Changes are made under the canvas lock so that they do not race the game loop.
		synchronized (GameCanvas.class) {
			FriendsPanel.getInstance().room.players = room;
			GameCanvas.closeDialog();
			GameCanvas.inputDialog = null;
			GameCanvas.popupMenu.close();
			GardenScreen.own.onEnter();
		}
	}

	@Test
	public void addsTheOtherPlayerOfTheRoomAsAFriend() throws Exception {
		// The friends fill the first entries, so the entry at index friendCount is "Kết bạn".
		int add = friendCount();
		friends(add);
		waitForDialog("Bạn muốn kết bạn với Lan");
		press(FIRE);
		waitForLog("recv -32 addFriend id=202");
		waitForDialog("Đã kết bạn với Lan");
		assertEquals(add + 1, friendCount());
		press(FIRE);
		friends(add + 1);
		waitForDialog("Bạn đã có người này trong danh sách .");
		// The second attempt, with Lan already a friend, sends no further request.
		assertEquals(1, logCount("recv -32"));
	}

	@Test
	public void friendAddTakesTheLastOtherPlayerAndIdZeroIsNone() throws Exception {
		FriendInfo me = SkyGardenMidlet.m_myPlayerInfo;
		int sent = logCount("recv -32");
		int add = friendCount();
		// The own player sits between two others, and the prompt names Yến, the last other player.
		FriendsPanel.getInstance().room.players = new FriendInfo[] { player(7, "Xuân"), me, player(8, "Yến") };
		friends(add);
		waitForDialog("Bạn muốn kết bạn với Yến");
		// Right then fire takes the dialog's other choice; the count check at the end shows that
		// no request went out.
		press(RIGHT);
		press(FIRE);
		// The last player has id 0, so nobody is offered, even though Xuân comes first.
		FriendsPanel.getInstance().room.players = new FriendInfo[] { player(7, "Xuân"), player(0, "Zero") };
		friends(add);
		waitForDialog("Không có bạn để thêm");
		press(FIRE);
		FriendsPanel.getInstance().room.players = new FriendInfo[] { me };
		friends(add);
		waitForDialog("Không có bạn để thêm");
		assertEquals(sent, logCount("recv -32"));
	}

	@Test
	public void writesAMessageWithAnIconAndSendsIt() throws Exception {
		MessageManager m = MessageManager.getInstance();
		friends(0);
		// Entry 1 of a friend's submenu writes a message, as the next line checks.
		downFire(1);
		check("writing to Minh", screen() == m && m.target.name.equals("Minh"));
		press(FIRE);
		textBox("Chao", "OK");
		// Cancelling the second text box keeps the "Chao" entered before.
		press(FIRE);
		textBox("bỏ", "Hủy");
		assertEquals("Chao", m.textInput.getText());
		menu(0);
		check("the icon list", SaveMenu.iconListShown && m.iconCount == 8);
		menu(1);
		check("continue leaves the icon list", !SaveMenu.iconListShown && m.iconCount == 0);
		menu(0);
		// The third icon, ":(", is appended to the text.
		downFire(2);
		textBox(null, "OK");
		assertEquals("Chao:(", m.textInput.getText());
		check("back to the text", !SaveMenu.iconListShown && m.active == m.textInput.field);
		press(RIGHT_SOFT);
		waitForLog("recv -34 message friend=201 text=\"Chao:(\"");
		waitForDialog("Gửi tin nhắn thành công");
		waitFor("the reply", new Condition() {
			public boolean met() {
				return GardenScreen.receivedMessages.contains("Minh: Đã nhận: Chao:(");
			}
		});
		check("in the inbox", m.messages.contains("Minh: Đã nhận: Chao:("));
		press(FIRE);
		// The first fire closes the success dialog and the second reopens the text box, where the
		// text is emptied; sending it then fails.
		press(FIRE);
		textBox("", "OK");
		press(RIGHT_SOFT);
		waitForDialog("Gửi tin nhắn thất bại");
		press(FIRE);
		menu(1);
		assertEquals(GardenScreen.own, screen());
	}

	@Test
	public void clearsTheGardenListsWhenEitherHoldsSome() throws Exception {
		Vector received = GardenScreen.receivedMessages;
		Vector sent = GardenScreen.sentMessages;
		// The "Xóa hộp thư" entry, two past the friends.
		int clear = friendCount() + 2;
		fill(MessageManager.getInstance().messages, "a");
		fill(received, "a");
		fill(sent, null);
		friends(clear);
		check("inbox and received emptied", MessageManager.getInstance().messages.isEmpty() && received.isEmpty());
		// Once emptied, "Hộp thư" and a second clear both report that there is no mail.
		friends(clear - 1);
		waitForDialog("Không có tin nhắn đến");
		press(FIRE);
		friends(clear);
		waitForDialog("Không có tin nhắn đến");
		press(FIRE);
		fill(MessageManager.getInstance().messages, "a");
		// Only the inbox and the sent list hold an entry now, and the clear still empties the sent
		// list.
		fill(sent, "b");
		friends(clear);
		check("sent emptied", sent.isEmpty());
	}

	@Test
	public void sendsMoneyToAFriend() throws Exception {
		friends(0);
		downFire(2);
		press('2');
		press('5');
		press('0');
		press(LEFT_SOFT);
		waitForLog("recv -1 sendMoney account=\"Hoa\" friend=\"201\" amount=\"250\"");
		waitForDialog("Đã chuyển 250 Gold đến Minh");
		// The player's gold drops by the 250 sent.
		assertEquals(750, SkyGardenMidlet.m_myPlayerInfo.money[0]);
		check("back in the garden", GameCanvas.inputDialog == null && screen() == GardenScreen.own);
	}

	@Test
	public void givesAnItemToAFriend() throws Exception {
		friends(0);
		downFire(3);
		press(FIRE);
		// The input dialog comes filled with the friend's name.
		assertEquals("Minh", GameCanvas.inputDialog.input.getText());
		press(LEFT_SOFT);
		waitForLog("recv -53 giveItem account=\"hoa01\" item=\"1\" name=\"Hoa Hồng\" text=\"Minh\" qty=1");
		waitForDialog("Đã tặng Hoa Hồng cho Minh");
		// Giving one Hoa Hồng leaves four in stock.
		assertEquals(4, ((PendingItem) GameDataStore.getInstance().flowerStocks.elementAt(0)).count);
	}

	private static int friendCount() {
		return GameDataStore.getInstance().friends.size();
	}

	private static FriendInfo player(int id, String name) {
		FriendInfo player = new FriendInfo();
		// All three ids take the same value, so any of them matches the id being checked.
		player.id = player.userId = player.playerId = id;
		player.name = name;
		return player;
	}

	/**
	 * With null, the list is left empty.
	 */
	private static void fill(Vector list, String text) {
		list.removeAllElements();
		if (text != null) {
			list.addElement(text);
		}
	}

	/**
	 * Garden menu, "Bạn bè", then its entry: the friends, "Kết bạn", "Hộp thư", "Xóa hộp thư".
	 */
	private static void friends(int entry) throws InterruptedException {
		// Garden menu entry 4 is "Bạn bè".
		menu(4);
		downFire(entry);
	}
}
