/*
 * A single, lazily created screen that draws the game tables as a grid of cells and moves a cursor
 * over them. The center soft key hands the chosen cell to the BetTable, which asks for the bet.
 * execute both opens the screen and closes it. On opening it remembers the screen it came from and
 * requests the tables from the server. On closing it returns to that screen, so the same object
 * also serves as the right soft key. handleInput moves table.row and table.column by tap or arrow,
 * then lets BaseScreen run the soft keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The game tables: arrows and taps choose one, fire asks for the bet and opens it.
 */
public final class BetPanel extends BaseScreen implements Command2 {
	private static BetPanel instance;
	public BetTable table = new BetTable(this);
	/**
	 * Set only when the panel opens, so closing always returns to the screen that was current
	 * before it.
	 */
	private BaseScreen previousScreen;

	public static BetPanel getInstance() {
		if (instance == null) {
			instance = new BetPanel();
		}
		return instance;
	}

	private BetPanel() {
		centerCommand = new GardenItem("Chọn", table);
		rightCommand = new GardenItem("Đóng", this);
	}

	static BetTable getTable(BetPanel panel) {
		return panel.table;
	}

	/**
	 * Opens the tables, asking the server for them; closes them when they are open.
	 */
	public final void execute() {
		if (GameCanvas.currentScreen != this) {
			previousScreen = GameCanvas.currentScreen;
			PacketSender.getInstance().sendTablesRequest();
			onEnter();
		} else {
			previousScreen.onEnter();
		}
	}

	/**
	 * With no tables (seated has zero rows), the cursor is never touched and only the soft keys
	 * work.
	 */
	public final void handleInput() {
		int zones = table.seated.length;
		if (zones > 0) {
			int tables = table.seated[0].length;
			for (int i = 0; i < zones; ++i) {
				for (int j = 0; j < tables; ++j) {
					// Each cell is 50 by 45 at x = 10 + 55 * column, y = 40 + 50 * row, the
					// geometry paint uses. A second tap on the already selected cell raises the
					// fire flag, so super.handleInput runs the center command.
					if (GameCanvas.inArea(10 + j * 55, 40 + i * 50, 50, 45)) {
						if (table.row == i && table.column == j) {
							GameCanvas.keyFlags[5] = true;
						}
						table.row = i;
						table.column = j;
					}
				}
			}
			if (GameCanvas.keyFlags[2]) {
				// Adding zones - 1 before the modulo wraps upward without going negative: with 3
				// zones, row 0 becomes (0 + 2) % 3 = 2.
				table.row = (table.row + zones - 1) % zones;
			} else if (GameCanvas.keyFlags[8]) {
				table.row = (table.row + 1) % zones;
			} else if (GameCanvas.keyFlags[4]) {
				table.column = (table.column + tables - 1) % tables;
			} else if (GameCanvas.keyFlags[6]) {
				table.column = (table.column + 1) % tables;
			}
		}
		// The arrow flags are cleared even when nothing moved, because keyPressed only sets them;
		// left set, one press would move the cursor every frame. Fire and the soft key flags are
		// left for super.
		GameCanvas.keyFlags[2] = GameCanvas.keyFlags[4] = GameCanvas.keyFlags[6] = GameCanvas.keyFlags[8] = false;
		super.handleInput();
	}

	public final void paint(Graphics g) {
		UiDrawer.drawPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 14830356, 5512199, 0);
		TextRenderer.drawText(g, "Bàn cờ", GameCanvas.centerX, 10, 16711680, 0, 1);
		for (int i = 0; i < table.seated.length; ++i) {
			for (int j = 0; j < table.seated[i].length; ++j) {
				boolean selected = i == table.row && j == table.column;
				UiDrawer.drawPanel(g, 10 + j * 55, 40 + i * 50, 50, 45, selected ? 2293623 : 16485684, 5512199, 1);
				TextRenderer.drawText(g, (i + 1) + "-" + (j + 1), 35 + j * 55, 45 + i * 50, 5512199, 1);
				TextRenderer.drawText(g, table.seated[i][j] + "/2", 35 + j * 55, 62 + i * 50, 5512199, 1);
			}
		}
		super.paint(g);
	}
}
