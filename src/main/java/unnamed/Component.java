package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Something drawn over the screen that takes the input while it is shown: fire or the left soft
 * key runs its item's command.
 */
public class Component {
	public GardenItem item;

	public void update() {
		if (GameCanvas.keyFlags[5] || GameCanvas.keyFlags[12]) {
			GameCanvas.keyFlags[5] = GameCanvas.keyFlags[12] = false;
			if (item != null) {
				item.command.execute();
			}
		}
	}

	public void paint(Graphics g) {
	}
}
