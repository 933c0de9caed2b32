package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A screen of the canvas with three soft keys: left (left soft key), center (fire) and right
 * (right soft key), drawn in the bottom bar and also run by a tap on their third of the bar.
 */
public class BaseScreen {
	public static int lineHeight = 14;
	public int x;
	public int y;
	public int left;
	public int top;
	public int width;
	public int height;
	public int slideOffset;
	public GardenItem leftCommand;
	public GardenItem centerCommand;
	public GardenItem rightCommand;

	/**
	 * Makes this the current screen.
	 */
	public void onEnter() {
		GameCanvas.currentScreen = this;
		GameCanvas.clearKeys();
	}

	public void update() {
	}

	/**
	 * Runs the soft key whose key was pressed or whose part of the bottom bar was tapped.
	 */
	public void handleInput() {
		int third = GameCanvas.screenWidth / 3;
		int barY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight;
		if (GameCanvas.inArea(0, barY, third, GameCanvas.bottomBarHeight)) {
			GameCanvas.keyFlags[12] = true;
		} else if (GameCanvas.inArea(third, barY, third, GameCanvas.bottomBarHeight)) {
			GameCanvas.keyFlags[5] = true;
		} else if (GameCanvas.inArea(2 * third, barY, third, GameCanvas.bottomBarHeight)) {
			GameCanvas.keyFlags[13] = true;
		}
		GardenItem item = null;
		if (GameCanvas.keyFlags[12]) {
			item = leftCommand;
		} else if (GameCanvas.keyFlags[5]) {
			item = centerCommand;
		} else if (GameCanvas.keyFlags[13]) {
			item = rightCommand;
		}
		GameCanvas.keyFlags[5] = GameCanvas.keyFlags[12] = GameCanvas.keyFlags[13] = false;
		if (item != null) {
			item.command.execute();
		}
	}

	public void handleKey(int keyCode) {
	}

	/**
	 * Draws what lies over the screen's own drawing; the canvas calls it after paint.
	 */
	public void paintOver(Graphics g) {
	}

	/**
	 * Draws the bottom bar with the soft key labels.
	 */
	public void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int barY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight;
		g.setColor(5512199);
		g.fillRect(0, barY, GameCanvas.screenWidth, GameCanvas.bottomBarHeight);
		if (leftCommand != null) {
			TextRenderer.drawText(g, leftCommand.text, 4, barY + 3, 16776960, 0, 0);
		}
		if (centerCommand != null) {
			TextRenderer.drawText(g, centerCommand.text, GameCanvas.centerX, barY + 3, 16776960, 0, 1);
		}
		if (rightCommand != null) {
			TextRenderer.drawText(g, rightCommand.text, GameCanvas.screenWidth - 4, barY + 3, 16776960, 0, 2);
		}
	}
}
