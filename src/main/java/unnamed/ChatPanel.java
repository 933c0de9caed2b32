package unnamed;

import main.GameCanvas;

public final class ChatPanel
{
    private static ChatPanel instance;
    
    public ListPanel chatList;
    /**
     * GomokuScreen reads this to keep the fire key away from the board.
     */
    public boolean active;
    
	ChatLog messageLog;
	long lastTime;
	
    public GardenItem closeCommand;
    public GardenItem chatCommand;
    public GardenItem deleteCommand;
    
    public static ChatPanel getInstance() {
        if (ChatPanel.instance == null) {
            return ChatPanel.instance = new ChatPanel();
        }
        return ChatPanel.instance;
    }
    
    /**
     * Only getInstance creates it. The input sits 22 px above the bottom bar, is full width and
     * one line tall, and is capped at 40 characters.
     */
    protected ChatPanel() {
        this.active = false;
        this.closeCommand = new GardenItem("Đóng", new ChatCloseAction(this));
        this.chatCommand = new GardenItem("Chat", new ChatSendAction(this));
        this.deleteCommand = new GardenItem("Xóa", new ChatDeleteAction(this));
        (this.chatList = new ListPanel()).x = 0;
        this.chatList.y = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 22;
        this.chatList.width = GameCanvas.screenWidth;
        this.chatList.height = BaseScreen.lineHeight + 2;
        this.chatList.focused = true;
        this.chatList.setMaxLength(40);
    }
}
