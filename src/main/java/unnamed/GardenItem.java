package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A soft key or a menu entry: its label and what it runs. paint draws its icon, if it has one.
 */
public class GardenItem {
	public String text;
	public Command2 command;

	public GardenItem(String text, Command2 command) {
		this.text = text;
		this.command = command;
	}

	public void paint(Graphics g, int x, int y) {
	}
}
