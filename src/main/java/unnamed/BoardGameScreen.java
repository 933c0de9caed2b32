/*
 * A base game table screen holding up to a fixed number of players, the bet and a chat shared
 * through the ChatPanel singleton. open fills it for a new table and starts a fresh ChatLog. reset
 * marks a round in progress. update counts down the notice and the chat field each frame. While
 * the chat is active, it takes key and frame input before the soft keys. paint draws the board
 * text and player list, then paintOver layers the last chat lines, the open chat and the notice on
 * top. As a command it tells the server it leaves the table and returns to the own garden.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A game table: its players, bet and chat. The right soft key opens the table's menu; as a command
 * it leaves the table.
 */
public class BoardGameScreen extends BaseScreen implements Command2 {
	public FriendInfo[] players;
	public byte zoneId;
	public byte tableId;
	public int hostId;
	public int betAmount;
	public boolean isPlaying;
	public boolean gameStarted;
	public int turnTicks;
	public int turnPlayerId;
	public int slideX;
	public int slideY;
	private String title = "";
	private String info = "";
	private String notice = "";
	private int noticeTicks;

	public BoardGameScreen(int seats) {
		players = new FriendInfo[seats];
		rightCommand = new GardenItem("Menu", new GardenItemsHolder(this));
	}

	/**
	 * players is rebuilt at its current length, so the seat count set by the constructor never
	 * changes. Extra list entries are dropped and missing ones stay null.
	 */
	public void open(byte zone, byte table, Vector playerList, int hostId, int bet, String title, String info) {
		zoneId = zone;
		tableId = table;
		this.hostId = hostId;
		betAmount = bet;
		this.title = title;
		this.info = info;
		players = new FriendInfo[players.length];
		for (int i = 0; i < players.length && i < playerList.size(); ++i) {
			players[i] = (FriendInfo) playerList.elementAt(i);
		}
		isPlaying = false;
		gameStarted = false;
		leftCommand = null;
		ChatPanel.getInstance().messageLog = new ChatLog();
		// Title and names are drawn offset by slideX, so starting at the screen width places them
		// just past the right edge.
		slideX = GameCanvas.screenWidth;
		GameCanvas.clearKeys();
	}

	/**
	 * A new round: from now on the table's chat shows (GomokuScreen.showText).
	 */
	public void reset() {
		isPlaying = true;
		gameStarted = true;
		turnTicks = 0;
		// Shifts the title line up by 40 pixels through the 4 + slideY offset in paint.
		slideY = -40;
	}

	/**
	 * Returns 0 both for a player in seat 0 and for an id not found, so callers cannot tell the
	 * two apart.
	 */
	public int indexOfPlayer(int id) {
		for (int i = 0; i < players.length; ++i) {
			if (players[i] != null && players[i].userId == id) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * A notice over the board for a few seconds.
	 */
	public void showMessage(String s) {
		notice = s;
		// Counted down once per update; at the loop's frame period of at least 50 ms, 100 frames
		// last at least about five seconds.
		noticeTicks = 100;
	}

	public void showText(int senderId, int type, String s) {
		String name = "";
		// No break, so the last seat with that id wins; an unknown sender's line is added with no
		// name prefix.
		for (int i = 0; i < players.length; ++i) {
			if (players[i] != null && players[i].userId == senderId) {
				name = players[i].name + ": ";
			}
		}
		ChatPanel.getInstance().messageLog.add(name + s);
	}

	/**
	 * Leaves the table for the own garden.
	 */
	public final void execute() {
		PacketSender.getInstance().sendLeaveTable(zoneId, tableId);
		isPlaying = false;
		ChatPanel.getInstance().active = false;
		GardenScreen.own.onEnter();
	}

	public void update() {
		if (noticeTicks > 0) {
			--noticeTicks;
		}
		// The chat field updates every frame, even while the chat panel is hidden.
		ChatPanel.getInstance().chatList.update();
	}

	public void handleInput() {
		if (ChatPanel.getInstance().active) {
			ChatPanel.getInstance().update();
		}
		super.handleInput();
	}

	public void handleKey(int keyCode) {
		if (ChatPanel.getInstance().active) {
			ChatPanel.getInstance().handleKey(keyCode);
		}
	}

	public void drawTimer(Graphics g) {
	}

	public void paint(Graphics g) {
		g.setColor(14830356);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		TextRenderer.drawText(g, title + "  " + info, 4 + slideX, 4 + slideY, 16711680, 0);
		for (int i = 0; i < players.length; ++i) {
			if (players[i] != null) {
				// "> " marks the player whose turn it is; seat 0 is labelled X and every other
				// seat O.
				TextRenderer.drawText(g, (players[i].hasTurn ? "> " : "  ") + players[i].name + (i == 0 ? " (X)" : " (O)"), 4 + slideX, 22 + i * (lineHeight + 2), 5512199, 0);
			}
		}
		drawTimer(g);
		super.paint(g);
	}

	/**
	 * The chat and the notice, drawn over the board.
	 */
	public void paintOver(Graphics g) {
		// With a 320-pixel-high screen, a 20-pixel bar and lineHeight 14, the three lines start at
		// 320 - 20 - 24 - 42 = 234, just above a 24-pixel gap over the bar.
		ChatPanel.getInstance().messageLog.paint(g, 4, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 24 - 3 * lineHeight, 3);
		if (ChatPanel.getInstance().active) {
			ChatPanel.getInstance().paint(g);
		}
		if (noticeTicks > 0 && notice.length() > 0) {
			UiDrawer.drawPanel(g, 10, GameCanvas.centerY - 12, GameCanvas.screenWidth - 20, 24, 16777164, 5512199, 1);
			TextRenderer.drawText(g, notice, GameCanvas.centerX, GameCanvas.centerY - 6, 5512199, 1);
		}
	}
}
