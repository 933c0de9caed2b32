package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemShopScreen extends BaseScreen
{
    private static ItemShopScreen instance;
    private ListPanel listPanel;
    private String[] tabLabels = { "Số lượng", "Vật phẩm" };
	public String itemName;
    public int itemId = -1;
    public int slotId = -1;
    public int itemType = -1;
    private int listWidth;
    private int listX;
    private GardenItem closeCommand;
    private GardenItem sellCommand;
    private BaseScreen previousScreen;
	
	public static ItemShopScreen getInstance() {
        if (instance == null) {
            instance = new ItemShopScreen();
        }
        return instance;
    }
    
    /**
     * Saves the screen underneath first, since update, paint and onExit all rely on it.
     */
    public final void onEnter() {
        previousScreen = GameCanvas.currentScreen;
        
		centerCommand = listPanel.command;
        listPanel.focused = true;
        
		rightCommand = closeCommand;
        leftCommand = sellCommand;
		
        super.onEnter();
    }
	
	/**
	 * Wide screens centre the popup. Narrow ones use the full width at y=10. Height is
	 * 4*(lineHeight+2)+40, e.g. 104 for lineHeight 14.
	 */
	public ItemShopScreen() {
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
		
        // The list starts 70 px in, leaving room for the labels, and keeps a 10 px right margin.
        listWidth = width - 80;
        listX = x + 70;
        final int listY = y + 15 + (lineHeight + 2) / 2;
        listPanel = new ListPanel();
        listPanel.y = listY;
        listPanel.width = listWidth;
        listPanel.height = lineHeight + 2;
        listPanel.setInputMode(1);
        listPanel.focused = true;
        sellCommand = new GardenItem("Bán vật phẩm", new QuantityInputCommand(this));
        closeCommand = new GardenItem("Đóng", new ReloadCommand(this));
    }
	
    public final void onExit() {
        leftCommand = null;
        centerCommand = null;
        rightCommand = null;
        
		GameCanvas.scroller.reset();
        // Hands control back to the screen that was showing when this opened.
        previousScreen.onEnter();
    }
	
    public final void update() {
        // The previous screen keeps running and is painted under the popup.
        previousScreen.update();
        ListPanel panel;
        if ((panel = this.listPanel).x != listX) {
            // Slides halfway toward listX each tick. The +1 makes the last step reach it, e.g.
            // from 99 to 100.
            panel.x += listX - panel.x + 1 >> 1;
        }
        panel.update();
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            ListPanel panel = this.listPanel;
            if (GameCanvas.inArea(panel.x, panel.y, panel.width, panel.height)) {
                panel = this.listPanel;
                panel.focused = true;
                centerCommand = panel.command;
            }
            else {
                // A press outside the list takes focus away. Any frame without a press gives it
                // back.
                this.listPanel.focused = false;
            }
        }
        else {
            this.listPanel.focused = true;
        }
        super.handleInput();
    }
    
    public final void handleKey(final int keyCode) {
        if (this.listPanel.focused) {
            this.listPanel.handleKey(keyCode);
        }
        super.handleKey(keyCode);
    }
    
    public final void paint(final Graphics g) {
        previousScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        UiDrawer.drawPanel(g, x, y, width, height, 14830356, 5512199, 0);
        TextRenderer.drawTextAligned(g, "Bán vật phẩm", x + width / 2, y + 5, 16711680, 0, 1);
        TextRenderer.drawTextAligned(g, tabLabels[0], x + 10, y + 25 + (lineHeight + 2) / 2 + 0 * (lineHeight + 4) - 4, 16776960, 0, 4);
        TextRenderer.drawTextAligned(g, "Vật phẩm : ", x + 10, y + 25 + (lineHeight + 2) / 2 + 1 * (lineHeight + 4) + 3, 16776960, 0, 4);
        TextRenderer.drawTextAligned(g, itemName, listPanel.x, y + 25 + (lineHeight + 2) / 2 + 1 * (lineHeight + 4) + 3, 16776960, 0, 4);
        listPanel.paint(g);
        super.paint(g);
    }
	
    static ListPanel getList(final ItemShopScreen screen) {
        return screen.listPanel;
    }
}
