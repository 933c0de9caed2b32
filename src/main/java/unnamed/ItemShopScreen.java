/*
 * Popup for selling an item in a chosen quantity, kept as one shared instance and drawn over
 * whichever screen was current when it opened. onEnter records that screen and puts the field's
 * command on the centre key, sell on the left and close on the right. update, paint and onExit all
 * call the recorded screen, so onEnter must run before them. The sell and close actions get this
 * screen and read the field through getQuantityField.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemShopScreen extends BaseScreen
{
    private static ItemShopScreen instance;
    private ListPanel quantityField;
    private String[] labels = { "Số lượng", "Vật phẩm" };
	public String itemName;
    public int itemId = -1;
    public int itemKind = -1;
    public int quantity = -1;
    private int fieldWidth;
    private int fieldX;
    private GardenItem closeCommand;
    private GardenItem sellCommand;
    private BaseScreen previousScreen;
	
	public static ItemShopScreen getInstance() {
        if (instance == null) {
            instance = new ItemShopScreen();
        }
        return instance;
    }
    
    public final void onEnter() {
        previousScreen = GameCanvas.currentScreen;
        
		centerCommand = quantityField.command;
        quantityField.focused = true;
        
		rightCommand = closeCommand;
        leftCommand = sellCommand;
		
        super.onEnter();
    }
	
	public ItemShopScreen() {
        // Wide screens get a centred popup of the standard width; narrow ones use the full width
        // 10 px from the top. Either way the height fits four text rows plus 40 px.
        if (GameCanvas.screenWidth > 160) {
			width = GameCanvas.popupWidth;
            x = (GameCanvas.screenWidth - width) / 2;
            height = 4 * (lineHeight + 2) + 10 + 30;
            y = (GameCanvas.screenHeight - height) / 2;
        }
 else {
            width = GameCanvas.screenWidth;
            x = 0;
            height = 4 * (lineHeight + 2) + 10 + 30;
            y = 10;
        }
		
        // The field starts 70 px in, leaving room for the labels, and keeps a 10 px right margin.
        fieldWidth = width - 80;
        fieldX = x + 70;
        // x is not set here; update moves it toward fieldX.
        quantityField = new ListPanel();
        quantityField.y = y + 15 + (lineHeight + 2) / 2;
        quantityField.width = fieldWidth;
        quantityField.height = lineHeight + 2;
        quantityField.setInputMode(1);
        quantityField.focused = true;
        sellCommand = new GardenItem("Bán vật phẩm", new QuantityInputCommand(this));
        closeCommand = new GardenItem("Đóng", new ReloadCommand(this));
    }
	
    /**
     * Clears all three soft-key commands, resets the shared scroller and re-enters the recorded
     * screen.
     */
    public final void onExit() {
        leftCommand = null;
        centerCommand = null;
        rightCommand = null;
        
		GameCanvas.scroller.reset();
        previousScreen.onEnter();
    }
	
    public final void update() {
        previousScreen.update();
        if (this.quantityField.x != fieldX) {
            // Slides halfway toward fieldX each tick. The +1 makes the last step reach it, e.g.
            // from 99 to 100.
            this.quantityField.x += fieldX - this.quantityField.x + 1 >> 1;
        }
        this.quantityField.update();
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            ListPanel field = this.quantityField;
            if (GameCanvas.inArea(field.x, field.y, field.width, field.height)) {
                field.focused = true;
                centerCommand = field.command;
            }
            else {
                // A press outside the field takes focus away. Any frame without a press gives it
                // back.
                this.quantityField.focused = false;
            }
        }
        else {
            this.quantityField.focused = true;
        }
        super.handleInput();
    }
    
    public final void handleKey(final int keyCode) {
        // Keys reach the field only while it has focus; the base class sees every key either way.
        if (this.quantityField.focused) {
            this.quantityField.handleKey(keyCode);
        }
        super.handleKey(keyCode);
    }
    
    public final void paint(final Graphics g) {
        // The screen underneath is drawn first, then translation is reset and the clip set to the
        // popup so nothing spills outside it.
        previousScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        UiDrawer.drawPanel(g, x, y, width, height, 14830356, 5512199, 0);
        TextRenderer.drawTextAligned(g, "Bán vật phẩm", x + width / 2, y + 5, 16711680, 0, 1);
        // Rows sit lineHeight+4 apart; the item name shares the second row and starts at the
        // field's current x, so it slides with the field.
        TextRenderer.drawTextAligned(g, labels[0], x + 10, y + 25 + (lineHeight + 2) / 2 + 0 * (lineHeight + 4) - 4, 16776960, 0, 4);
        TextRenderer.drawTextAligned(g, "Vật phẩm : ", x + 10, y + 25 + (lineHeight + 2) / 2 + 1 * (lineHeight + 4) + 3, 16776960, 0, 4);
        TextRenderer.drawTextAligned(g, itemName, quantityField.x, y + 25 + (lineHeight + 2) / 2 + 1 * (lineHeight + 4) + 3, 16776960, 0, 4);
        quantityField.paint(g);
        super.paint(g);
    }
	
    /**
     * Static accessor to the quantity field for other classes in the package.
     */
    static ListPanel getQuantityField(final ItemShopScreen screen) {
        return screen.quantityField;
    }
}
