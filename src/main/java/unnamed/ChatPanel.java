/*
 * Chat input bar kept as one shared panel: execute only raises the active flag, which other
 * screens read to leave taps on the field alone. update maps soft keys or taps on the bottom bar's
 * halves and on the field to send, close or the field's own command. It clears all key and pointer
 * state, then runs the chosen command. Sending, closing and deleting are done by action objects
 * that are given this panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChatPanel implements Command2
{
    private static ChatPanel instance;
    
    public ListPanel chatList;
    public boolean active;
    
	ChatLog messageLog;
	long lastTime;
	
    public GardenItem closeCommand;
    public GardenItem chatCommand;
    public GardenItem deleteCommand;
    
    /**
     * Creates the panel on first call and returns the same one afterwards.
     */
    public static ChatPanel getInstance() {
        if (ChatPanel.instance == null) {
            return ChatPanel.instance = new ChatPanel();
        }
        return ChatPanel.instance;
    }
    
    protected ChatPanel() {
        this.active = false;
        this.closeCommand = new GardenItem("Đóng", new ChatCloseAction(this));
        this.chatCommand = new GardenItem("Chat", new ChatSendAction(this));
        this.deleteCommand = new GardenItem("Xóa", new ChatDeleteAction(this));
        (this.chatList = new ListPanel()).x = 0;
        // Puts the one-line field 22 px above the bottom bar, full screen width, holding up to 40
        // characters.
        this.chatList.y = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 22;
        this.chatList.width = GameCanvas.screenWidth;
        this.chatList.height = BaseScreen.lineHeight + 2;
        this.chatList.focused = true;
        this.chatList.setMaxLength(40);
        this.messageLog = new ChatLog();
    }

    /**
     * Opens the chat: fire edits the line, the left soft key sends it, the right one closes, and
     * the clear key deletes it.
     */
    public final void execute() {
        this.active = true;
    }

    public final void update() {
        GardenItem item = null;
        int barY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight;
        // Checks run in order, so a press matching more than one area picks the earliest: send,
        // then close, then the field's command.
        if (GameCanvas.keyFlags[12] || GameCanvas.inArea(0, barY, GameCanvas.centerX, GameCanvas.bottomBarHeight)) {
            item = this.chatCommand;
        } else if (GameCanvas.keyFlags[13] || GameCanvas.inArea(GameCanvas.centerX, barY, GameCanvas.centerX, GameCanvas.bottomBarHeight)) {
            item = this.closeCommand;
        } else if (GameCanvas.keyFlags[5] || GameCanvas.inArea(this.chatList.x, this.chatList.y, this.chatList.width, this.chatList.height)) {
            item = this.chatList.command;
        }
        // Input is cleared even when nothing matched, so the same press is not handled again next
        // frame.
        GameCanvas.clearKeys();
        GameCanvas.clearPointer();
        if (item != null) {
            item.command.execute();
        }
    }

    public final void handleKey(final int keyCode) {
        // Key code -8 goes to the delete command; every other code is passed to the field.
        if (keyCode == -8) {
            this.deleteCommand.command.execute();
        } else {
            this.chatList.handleKey(keyCode);
        }
    }

    public final void paint(final Graphics g) {
        this.chatList.paint(g);
        // The three labels sit at the left edge, the centre and the right edge of the bar, which
        // is drawn after the field.
        final int barY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight;
        g.setColor(5512199);
        g.fillRect(0, barY, GameCanvas.screenWidth, GameCanvas.bottomBarHeight);
        TextRenderer.drawText(g, this.chatCommand.text, 4, barY + 3, 16776960, 0, 0);
        TextRenderer.drawText(g, this.chatList.command.text, GameCanvas.centerX, barY + 3, 16776960, 0, 1);
        TextRenderer.drawText(g, this.closeCommand.text, GameCanvas.screenWidth - 4, barY + 3, 16776960, 0, 2);
    }
}
