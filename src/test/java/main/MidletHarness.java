package main;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.microemu.MIDletBridge;

import unnamed.BaseScreen;

/**
 * Starts the stand-in server and the MIDlet in MicroEmulator's headless device, in this JVM, and
 * presses keys and taps the screen as a player would. Each test class runs in a JVM of its own.
 */
public abstract class MidletHarness {
	/**
	 * The stand-in server (stubs/GameServer.java, in the default package) and its log.
	 */
	protected static Object server;
	protected static List log;

	protected static Object startServer(int[] bumpedGroups) throws Exception {
		server = Class.forName("GameServer").getMethod("start", int.class, int[].class).invoke(null, 0, bumpedGroups);
		log = (List) server.getClass().getField("log").get(server);
		System.setProperty("server", "socket://127.0.0.1:" + server.getClass().getMethod("port").invoke(server));
		return server;
	}

	protected static void startMidlet(int[] bumpedGroups) throws Exception {
		startServer(bumpedGroups);
		org.microemu.app.Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory", "--appclassloader", "system", "main.SkyGardenMidlet" });
		waitForLog("info21");
		waitFor("the garden", new Condition() {
			public boolean met() {
				return SkyGardenMidlet.m_myPlayerInfo != null && GameCanvas.currentScreen != null;
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null) {
			server.getClass().getMethod("stop").invoke(server);
		}
	}

	protected interface Condition {
		boolean met();
	}

	protected static void waitFor(String what, Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			synchronized (GameCanvas.class) {
				if (condition.met()) {
					return;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/**
	 * Waits for a server log line that contains text, after the first skip such lines.
	 */
	protected static String waitForLog(final String text) throws InterruptedException {
		final String[] found = new String[1];
		waitFor("server log: " + text, new Condition() {
			public boolean met() {
				synchronized (log) {
					for (int i = log.size() - 1; i >= 0; --i) {
						if (((String) log.get(i)).indexOf(text) >= 0) {
							found[0] = (String) log.get(i);
							return true;
						}
					}
				}
				return false;
			}
		});
		return found[0];
	}

	protected static int logCount(String text) {
		int count = 0;
		synchronized (log) {
			for (int i = 0; i < log.size(); ++i) {
				if (((String) log.get(i)).indexOf(text) >= 0) {
					++count;
				}
			}
		}
		return count;
	}

	/**
	 * A key press, then three frames of the game loop.
	 */
	protected static void press(int keyCode) throws InterruptedException {
		synchronized (GameCanvas.class) {
			GameCanvas.instance.keyPressed(keyCode);
		}
		frames(3);
	}

	/**
	 * The screen's menu (left soft key), then its entry.
	 */
	protected static void menu(int entry) throws InterruptedException {
		press(LEFT_SOFT);
		downFire(entry);
	}

	protected static void downFire(int downs) throws InterruptedException {
		for (int i = 0; i < downs; ++i) {
			press(DOWN);
		}
		press(FIRE);
	}

	protected static void tap(int x, int y) throws InterruptedException {
		GameCanvas.instance.pointerPressed(x, y);
		frames(3);
	}

	protected static void frames(int count) throws InterruptedException {
		Thread.sleep(60 * count);
	}

	protected static final int LEFT_SOFT = -6;
	protected static final int RIGHT_SOFT = -7;
	protected static final int FIRE = -5;
	protected static final int UP = -1;
	protected static final int DOWN = -2;
	protected static final int LEFT = -3;
	protected static final int RIGHT = -4;

	protected static BaseScreen screen() {
		return GameCanvas.currentScreen;
	}

	/**
	 * A private field, read as the player would see its value on the screen.
	 */
	protected static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The open dialog's text, its wrapped lines joined by spaces; "" without a dialog.
	 */
	protected static String dialogText() {
		String text = "";
		String[] lines = GameCanvas.activeDialog == null ? new String[0] : (String[]) field(GameCanvas.activeDialog, "lines");
		for (int i = 0; i < lines.length; ++i) {
			text += " " + lines[i];
		}
		return text.trim();
	}

	protected static void waitForDialog(final String text) throws InterruptedException {
		waitFor("dialog: " + text, new Condition() {
			public boolean met() {
				return dialogText().equals(text);
			}
		});
	}

	protected static void check(String what, boolean condition) {
		assertTrue(what, condition);
	}

	/**
	 * The phone's text box: types text (null keeps it) and presses the command labelled label.
	 */
	protected static void textBox(String text, String label) throws Exception {
		final Display display = Display.getDisplay(SkyGardenMidlet.instance);
		waitFor("the text box", new Condition() {
			public boolean met() {
				return display.getCurrent() instanceof TextBox;
			}
		});
		TextBox box = (TextBox) display.getCurrent();
		if (text != null) {
			box.setString(text);
		}
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector all = (Vector) commands.invoke(box);
		for (int i = 0; i < all.size(); ++i) {
			Command command = (Command) all.elementAt(i);
			if (command.getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess(SkyGardenMidlet.instance).getDisplayAccess().commandAction(command, box);
			}
		}
		waitFor("the canvas back", new Condition() {
			public boolean met() {
				return display.getCurrent() == GameCanvas.instance;
			}
		});
	}
}
