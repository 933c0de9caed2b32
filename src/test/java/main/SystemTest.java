/*
 * Checks dialogs, the popup and system menus, the content provider id and the exit path, with
 * tests in name order on one MIDlet. After start-up, the emulator and the device are wrapped in
 * proxies. These record vibrate, platformRequest and notifyDestroyed into calls instead of passing
 * them on, so tests can assert on what the MIDlet asked of the phone. Logout in the third test
 * opens the server's second connection, and the exit test waits for that connection to close.
 */
package main;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import unnamed.*;

/**
 * Dialogs and panels, the system menu, the content provider id.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SystemTest extends MidletHarness {
	/**
	 * What the MIDlet asked of the phone: vibrate, platformRequest, notifyDestroyed.
	 */
	static Vector calls = new Vector();

	/**
	 * Every other method is forwarded to target. A recorded call returns null for notifyDestroyed
	 * and Boolean.TRUE otherwise, and its entry gets the first argument appended when that is a
	 * String.
	 */
	static Object spy(final Object target, Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				String name = m.getName();
				if (name.equals("vibrate") || name.equals("platformRequest") || name.equals("notifyDestroyed")) {
					calls.addElement(name + (args[0] instanceof String ? " " + args[0] : ""));
					return name.equals("notifyDestroyed") ? null : Boolean.TRUE;
				}
				return m.invoke(target, args);
			}
		});
	}

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
		// The proxies are installed after start-up, so only calls made from then on are recorded.
		MIDletBridge.setMicroEmulator((MicroEmulator) spy(MIDletBridge.getMicroEmulator(), MicroEmulator.class));
		DeviceFactory.setDevice((Device) spy(DeviceFactory.getDevice(), Device.class));
	}

	static void systemMenu() throws Exception {
		press(LEFT_SOFT);
		press(UP);
		press(FIRE);
	}

	/**
	 * True when the focused dialog button's command is something other than the canvas itself,
	 * which the tests read as Có.
	 */
	static boolean confirmYes() {
		return GameCanvas.activeDialog.item.command != GameCanvas.instance;
	}

	@Test
	public void a_dialogsAndPanels() throws Exception {
		MenuItem vibrate = Dialog.getInstance().vibrate;
		systemMenu();
		check("Rung: Tắt", vibrate.text.equals("Rung: Tắt"));
		press(DOWN);
		// The tap lands at the left of the bottom bar, which runs the highlighted entry and turns
		// vibration on.
		tap(4, GameCanvas.screenHeight - 4);
		systemMenu();
		check("Chọn on the bar runs Rung: Bật", vibrate.active && vibrate.text.equals("Rung: Bật"));
		press(RIGHT_SOFT);
		check("menu closed", !GameCanvas.popupMenu.visible);

		press(LEFT_SOFT);
		press(UP);
		press(UP);
		press(FIRE);
		check("Có first", confirmYes());
		press(RIGHT);
		check("Không", !confirmYes());
		press(RIGHT);
		check("wraps to Có", confirmYes());
		press(LEFT);
		check("wraps to Không", !confirmYes());
		// the bottom row of a one-line dialog lies 8 to 28 pixels below the centre, its height raised to 55
		tap(4, GameCanvas.centerY + 25);
		check("tap left of the label", confirmYes());
		// A tap at the centre of that row answers yes. The payment notice that follows vibrates
		// because vibration is now on.
		tap(GameCanvas.centerX, GameCanvas.centerY + 25);
		waitForDialog("Thanh toán thành công");
		check("vibrates", calls.contains("vibrate"));
		press(FIRE);
		check("OK closes", GameCanvas.activeDialog == null);

		menu(4);
		press(UP);
		press(UP);
		press(FIRE);
		check("the inbox", GameCanvas.activeDialog.item.command.getClass().getName().equals("unnamed.ReturnAction"));
		press(FIRE);
		check("inbox closed", GameCanvas.activeDialog == null);
	}

	@Test
	public void b_forumAsksThenOpensTheAddress() throws Exception {
		systemMenu();
		press(FIRE);
		press(FIRE);
		check("platformRequest", calls.contains("platformRequest http://localhost/forum"));
		check("closed", GameCanvas.activeDialog == null && !GameCanvas.popupMenu.visible);
	}

	@Test
	public void c_logoutSignsInAgain() throws Exception {
		systemMenu();
		press(DOWN);
		press(DOWN);
		press(FIRE);
		// Logout ends the first connection, and the client connects and signs in a second time.
		waitForLog("connect #2");
		waitFor("a new sign-in", new Condition() {
			public boolean met() {
				return logCount("info21") == 2 && SkyGardenMidlet.m_myPlayerInfo != null;
			}
		});
		check("logout sent", logCount("recv -4 logout") == 1);
	}

	@Test
	public void d_cpIdFromTheResourceElse25() throws Exception {
		check("the start read it", SkyGardenMidlet.cpId == 25);
		// cpid.txt is written at the root of the test classes, two folders above SystemTest.class.
		// It is deleted afterwards so that no later read finds it.
		File file = new File(new File(SystemTest.class.getResource("SystemTest.class").toURI()).getParentFile().getParentFile(), "cpid.txt");
		String[] texts = { "7", "x", "" };
		// "7" gives 7, while text that is not a number and an empty file both fall back to 25.
		int[] ids = { 7, 25, 25 };
		try {
			for (int i = 0; i < texts.length; ++i) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(texts[i].getBytes());
				out.close();
				check(texts[i], GardenImages.readCpId() == ids[i]);
			}
		} finally {
			file.delete();
		}
	}

	@Test
	public void e_exitAsksClearsTheCachesAndCloses() throws Exception {
		systemMenu();
		press(UP);
		press(FIRE);
		press(FIRE);
		// Exit closes the second connection, the one opened after logout.
		waitForLog("disconnect #2");
		check("closed", calls.contains("notifyDestroyed") && !GameCanvas.running);
		check("caches dropped", GameDataStore.getInstance().friends == null);
	}
}
