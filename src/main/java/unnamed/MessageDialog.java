/*
 * Modal dialog that wraps a label to the screen width, centers itself, and shows either one fixed
 * button or a carousel of items whose selected command is copied into the shared button. init must
 * run before paint or update, since it sets the geometry, wrapped lines and item list. update
 * steps the selection on two key flags or on taps beside the button, and runs the button's command
 * when the button itself is tapped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends Component {

	private String[] lines;
	private Vector items = new Vector();
	private int selectedIndex = 0;
	private int width;
	private int height;
	private int x;
	private int y;
	public boolean showArrow = false;
	private int itemCount = 0;
	
	private static AnimatedSprite arrowSprite = new AnimatedSprite(GardenImages.instance.arrowSheet, 16, 16);
	
	private int blinkPhase = 2;
	
	public final void init(String label, GardenItem button, Vector buttons) {
		this.width = GameCanvas.screenWidth;
		this.lines = TextRenderer.instance.wrapText(label, this.width - 16);
		// Height is 15 pixels per wrapped line plus 30 for the button row, with a 55 minimum; one
		// line gives 45, raised to 55.
		this.height = this.lines.length * 15 + 30;
		if(this.height < 55) {
			this.height = 55;
		}
		
		this.x = GameCanvas.centerX - this.width / 2;
		this.y = GameCanvas.centerY - this.height / 2;
		
		item = null;
		item = button;
		selectedIndex = 0;
		
		if(buttons != null) {
			// The dialog holds the caller's list and never empties it.
			items = buttons;
			// A non-null buttons list must be non-empty and button non-null here, or this line
			// throws.
			item.command = ((GardenItem)buttons.elementAt(selectedIndex)).command;
		} else {
			items = new Vector();
		}
		
		itemCount = items.size();
	}
	
	public final void paint(Graphics g) {
		UiDrawer.drawPanel(g, this.x, this.y, this.width, this.height, 16485684, 5512199, 1);
		if (this.showArrow) {
			arrowSprite.draw(GameCanvas.centerX - 10, y + height - 30, Graphics.HCENTER | Graphics.VCENTER, g);
		}
		
		int itemY = y + height - 20;
		if(itemCount > 0) {
			// draw the selected item
			GardenItem item = (GardenItem)items.elementAt(selectedIndex);
			TextRenderer.drawText(g, item.text, GameCanvas.centerX, itemY, 0x3a001e, 1);
			
			if(itemCount > 1) {
				int textWidth = TextRenderer.instance.stringWidth(item.text);
				UiDrawer.drawSelectionBar(g, GameCanvas.centerX - textWidth/2 - 15, itemY, textWidth + 30, blinkPhase);
				// Toggles blinkPhase between 2 and 0 on each paint so the selection bar blinks.
				blinkPhase = 2 - blinkPhase;
			}
		} else if(item != null) {
			TextRenderer.drawText(g, item.text, GameCanvas.centerX, itemY, 0x3a001e, 1);
		}
		
		int lineY = this.y + 5;
		for (int i = 0, len = this.lines.length; i < len; ++i) {
			if (this.lines[i].length() > 0) {
				TextRenderer.drawText(g, this.lines[i], GameCanvas.centerX, lineY, 0xffff00, 0, 1);
				lineY += 15;
			}
		}
	}
	

	/**
	 * Steps the selection by dir with wraparound; with 3 items, -1 from 0 gives 2 and +1 from 2
	 * gives 0.
	 */
	private void moveSelection(int dir) {
		if(itemCount > 0) {
			selectedIndex += dir;
			if(selectedIndex < 0) {
				selectedIndex = itemCount - 1;
			}
			if(selectedIndex >= itemCount) {
				selectedIndex = 0;
			}

			// Update command
			GardenItem item = (GardenItem)items.elementAt(selectedIndex);
			this.item.command = item.command;
		}
	}
	
	public final void update() {
		if(GameCanvas.keyFlags[4]) {
			GameCanvas.keyFlags[4] = false;
			moveSelection(-1);
		} else if(GameCanvas.keyFlags[6]) {
			GameCanvas.keyFlags[6] = false;
			moveSelection(1);
		}
		
		if (GameCanvas.pointerPressed) {			
			int touchSelectedItemWidth = 0;
			if(items != null && items.size() > 0) {
				GardenItem item = (GardenItem)items.elementAt(selectedIndex);
				touchSelectedItemWidth = TextRenderer.instance.stringWidth(item.text) + 17;
			} else if(item != null) {
				touchSelectedItemWidth = TextRenderer.instance.stringWidth(item.text) + 17;
			}
			int buttonY = this.y + this.height - 20;
			if (item != null && GameCanvas.inArea(GameCanvas.centerX - touchSelectedItemWidth/2, buttonY, touchSelectedItemWidth, 20)) {
				item.command.execute();
			} else if (GameCanvas.inArea(this.x, buttonY, this.width, 20)) {
				// A tap in the button row but outside the button steps back when it lies further
				// left of center than half the button width, forward when further right.
				int delta = (GameCanvas.centerX - GameCanvas.pointerX);
				
				if (delta > (touchSelectedItemWidth/2)) {
					moveSelection(-1);
				} else if (delta < -(touchSelectedItemWidth/2)) {
					moveSelection(1);
				}
			}
		}

		super.update();
	}
	

}
