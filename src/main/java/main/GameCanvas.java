package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import unnamed.BaseScreen;
import unnamed.Command2;
import unnamed.Dialog;
import unnamed.GardenImages;
import unnamed.GardenItem;
import unnamed.GardenScreen;
import unnamed.InputDialog;
import unnamed.MessageDialog;
import unnamed.PopupPanel;
import unnamed.TextRenderer;
import unnamed.Viewport;

/**
 * The game's canvas and loop. Key presses and taps only raise flags here; each frame the current
 * screen (or the dialog, or the menu over it) reads and clears them, then everything is painted.
 */
public final class GameCanvas extends Canvas implements Runnable, Command2 {
	public static GameCanvas instance;
	public static boolean running;

	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static int popupWidth;
	public static int bottomBarHeight = 20;

	/**
	 * 2 up, 4 left, 5 fire, 6 right, 8 down, 12 left soft key, 13 right soft key.
	 */
	public static boolean[] keyFlags = new boolean[14];
	/**
	 * The digit keys 1 to 9.
	 */
	public static boolean[] selectFlags = new boolean[10];
	public static boolean pointerPressed;
	public static int pointerX;
	public static int pointerY;

	public static BaseScreen currentScreen;
	private static Vector screens = new Vector();
	public static PopupPanel popupMenu;
	public static Viewport scroller = new Viewport();
	public static MessageDialog activeDialog;
	/**
	 * The input dialog that is open, if any.
	 */
	public static InputDialog inputDialog;

	public GameCanvas() {
		instance = this;
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		popupWidth = screenWidth - 20;
	}

	/**
	 * Loads the shared art and builds the first screen; later calls only drop pending input.
	 */
	public static void loadGame() {
		clearKeys();
		clearPointer();
		if (popupMenu == null) {
			BaseScreen.lineHeight = TextRenderer.font.getHeight();
			GardenImages.instance.getClass();
			popupMenu = new PopupPanel();
			GardenScreen.own.onEnter();
		}
	}

	/**
	 * Starts the game loop unless it already runs.
	 */
	public static void startGame() {
		if (!running) {
			running = true;
			new Thread(instance).start();
		}
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			try {
				synchronized (GameCanvas.class) {
					tick();
				}
				repaint();
				serviceRepaints();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			long wait = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * One frame: the screen updates, then the dialog, the menu or the screen takes the input.
	 */
	public static void tick() {
		currentScreen.update();
		if (activeDialog != null) {
			activeDialog.update();
		} else if (popupMenu.visible) {
			popupMenu.update();
		} else {
			currentScreen.handleInput();
		}
		clearPointer();
	}

	protected final void paint(Graphics g) {
		synchronized (GameCanvas.class) {
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			currentScreen.paint(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, screenWidth, screenHeight);
			currentScreen.paintOver(g);
			if (popupMenu.visible) {
				popupMenu.paint(g);
			}
			if (activeDialog != null) {
				activeDialog.paint(g);
			}
		}
	}

	protected final void keyPressed(int keyCode) {
		synchronized (GameCanvas.class) {
			if (keyCode == -6) {
				keyFlags[12] = true;
			} else if (keyCode == -7) {
				keyFlags[13] = true;
			} else if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
				selectFlags[keyCode - KEY_NUM0] = true;
			} else {
				int action = 0;
				try {
					action = getGameAction(keyCode);
				} catch (Exception e) {
				}
				switch (action) {
				case UP:
					keyFlags[2] = true;
					break;
				case LEFT:
					keyFlags[4] = true;
					break;
				case FIRE:
					keyFlags[5] = true;
					break;
				case RIGHT:
					keyFlags[6] = true;
					break;
				case DOWN:
					keyFlags[8] = true;
					break;
				}
			}
			currentScreen.handleKey(keyCode);
		}
	}

	protected final void pointerPressed(int x, int y) {
		synchronized (GameCanvas.class) {
			pointerPressed = true;
			pointerX = x;
			pointerY = y;
		}
	}

	public static boolean inArea(int x, int y, int w, int h) {
		return pointerPressed && pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	public static void clearKeys() {
		for (int i = 0; i < keyFlags.length; ++i) {
			keyFlags[i] = false;
		}
		for (int i = 0; i < selectFlags.length; ++i) {
			selectFlags[i] = false;
		}
	}

	public static void clearPointer() {
		pointerPressed = false;
	}

	/**
	 * Shows screen over the current one; popScreen goes back to it.
	 */
	public static void pushScreen(BaseScreen screen) {
		screens.addElement(currentScreen);
		screen.onEnter();
	}

	public static void popScreen() {
		if (screens.size() > 0) {
			BaseScreen screen = (BaseScreen) screens.lastElement();
			screens.removeElementAt(screens.size() - 1);
			screen.onEnter();
		}
	}

	/**
	 * A notice; the phone vibrates when the system menu's "Rung" is on.
	 */
	public static void showMessage(String text) {
		if (Dialog.getInstance().vibrate.active) {
			Display.getDisplay(SkyGardenMidlet.instance).vibrate(300);
		}
		showMessage(text, instance);
	}

	/**
	 * One button, "OK", that runs command.
	 */
	public static void showMessage(String text, Command2 command) {
		MessageDialog dialog = new MessageDialog();
		dialog.init(text, new GardenItem("OK", command), null);
		activeDialog = dialog;
		clearKeys();
	}

	/**
	 * Two buttons: "Có" runs command, "Không" closes the dialog.
	 */
	public static void showConfirm(String text, Command2 command) {
		Vector buttons = new Vector();
		buttons.addElement(new GardenItem("Có", command));
		buttons.addElement(new GardenItem("Không", instance));
		MessageDialog dialog = new MessageDialog();
		dialog.init(text, new GardenItem("", command), buttons);
		activeDialog = dialog;
		clearKeys();
	}

	/**
	 * A dialog with no button; the server's answer replaces it.
	 */
	public static void showWaiting(String text) {
		MessageDialog dialog = new MessageDialog();
		dialog.init(text, null, null);
		dialog.showArrow = true;
		activeDialog = dialog;
		clearKeys();
	}

	/**
	 * As a dialog's button: closes the dialog.
	 */
	public final void execute() {
		closeDialog();
	}

	public static void closeDialog() {
		activeDialog = null;
		clearKeys();
	}

	/**
	 * Closes the input dialog, if one is open.
	 */
	public static void closeInputDialog() {
		if (inputDialog != null) {
			inputDialog.close();
		}
	}
}
