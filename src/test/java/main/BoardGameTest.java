package main;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.BetPanel;
import unnamed.ChatPanel;
import unnamed.GomokuScreen;
import unnamed.InputDialog;
import unnamed.Viewport;

/**
 * In order on one MIDlet: a table and its bet, the chat, a game won, then the rules.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BoardGameTest extends MidletHarness {
	static final int ME = 101, LAN = 202;
	static GomokuScreen board;
	/** The cell of the first move: the cursor starts in the middle of the view. */
	static int row, col;

	@BeforeClass
	public static void start() throws Exception {
		startMidlet(null);
		board = GomokuScreen.getInstance();
	}

	static void turns(final int n) throws Exception {
		waitFor(n + " turns", () -> logCount("turn player=101") >= n);
	}

	/** Taps the middle of the cell as it is drawn: the first tap moves the cursor there, the second plays. */
	static void tapCell(int r, int c) throws Exception {
		for (int i = 0; i < 2; ++i) {
			tap(1 + 17 * c - Viewport.offsetX + 8, 71 + 17 * r - Viewport.offsetY + 8);
		}
	}

	/** The cells (row * 18 + col) whose look changes with the blink colour. */
	static Set<Integer> blinking() {
		int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
		int[][] px = new int[2][w * h];
		for (int k = 0; k < 2; ++k) {
			Image image = Image.createImage(w, h);
			board.paint(image.getGraphics());
			image.getRGB(px[k], 0, w, 0, 0, w, h);
			for (int t = 0; t < 10; ++t) {
				board.update();
			}
		}
		Set<Integer> cells = new TreeSet<Integer>();
		for (int i = 0; i < w * h; ++i) {
			if (px[0][i] != px[1][i]) {
				cells.add(Math.round((i / w + Viewport.offsetY - 78) / 17f) * 18 + Math.round((i % w + Viewport.offsetX - 9) / 17f));
			}
		}
		return cells;
	}

	/** A pixel of the screen as the canvas draws it. */
	static int pixel(int x, int y) {
		Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
		GameCanvas.instance.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static Set<Integer> line(int row, int col, int dRow, int dCol) {
		Set<Integer> cells = new TreeSet<Integer>();
		for (int i = 0; i < 5; ++i) {
			cells.add((row + i * dRow) * 18 + col + i * dCol);
		}
		return cells;
	}

	@Test
	public void a_tablesBetAndChallenge() throws Exception {
		menu(5);
		waitForLog("send 15 tables zones=3 tables=4");
		check("tables", screen() == BetPanel.getInstance());
		press(DOWN);
		press(RIGHT);
		press(FIRE);
		check("bet asked", screen() instanceof InputDialog);
		press(LEFT_SOFT);
		assertEquals("Tiền cược không hợp lệ", dialogText());
		press(FIRE);
		press('1');
		press('5');
		press(LEFT_SOFT);
		waitForLog("recv 5 openTable zone=1 table=1 bet=15");
		check("one bet sent", logCount("openTable") == 1);
		waitFor("the board", () -> screen() == board);
		press(RIGHT_SOFT);
		press(FIRE);
		press(FIRE);
		waitForLog("recv 9 challenge zone=1 table=1 index=\"1\"");
		waitForLog("gameStart first=101");
		waitFor("the round", () -> board.isPlaying);
		assertEquals("Lan", board.players[1].name);
	}

	@Test
	public void b_chat() throws Exception {
		int cursor = (Integer) field(board, "cursorIndex");
		press(RIGHT_SOFT);
		press(DOWN);
		press(FIRE);
		check("chat open", ChatPanel.getInstance().active);
		assertEquals("the field over the board", 0xFFFFFF, pixel(GameCanvas.centerX, ChatPanel.getInstance().chatList.y + 2));
		tap(GameCanvas.centerX, ChatPanel.getInstance().chatList.y + 2);
		textBox(null, "Hủy");
		press('1');
		press('2');
		press(-8);
		assertEquals("", ChatPanel.getInstance().chatList.getText());
		press('4');
		press('2');
		press(LEFT_SOFT);
		waitForLog("recv 3 chat zone=1 table=1 text=\"42\"");
		assertEquals("", ChatPanel.getInstance().chatList.getText());
		final Vector lines = (Vector) field(field(ChatPanel.getInstance(), "messageLog"), "lines");
		waitFor("the chat line", () -> lines.contains("Hoa: 42"));
		press(RIGHT_SOFT);
		check("chat closed", !ChatPanel.getInstance().active);
		tap(4, GameCanvas.screenHeight - 4);
		String[] move = waitForLog("recv 18 move zone=1 table=1").split("=");
		row = Integer.parseInt(move[3].split(" ")[0]);
		col = Integer.parseInt(move[4]);
		assertEquals("taps on the chat field and on \"Đánh\" play the cursor's cell", cursor, row * 18 + col);
		turns(1);
	}

	@Test
	public void c_boardGame() throws Exception {
		// Lan answered at (row - 1, col - 1), where the cursor now is; up past the top row wraps
		// to the bottom one, down past the bottom one to the top.
		for (int i = 0; i < row; ++i) {
			press(UP);
		}
		press(FIRE);
		waitForLog("row=17 col=" + (col - 1));
		turns(2);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		waitForLog("row=0 col=" + (col - 2));
		turns(3);
		press(FIRE);
		assertEquals("Vui lòng chọn ô trống", dialogText());
		check("nothing sent", logCount("recv 18") == 3);
		press(FIRE);
		// Left from Lan's mark on the top row, past the first cell, to the last one.
		for (int i = 0; i <= col - 3; ++i) {
			press(LEFT);
		}
		press(FIRE);
		waitForLog("row=17 col=17");
		turns(4);
		// The rest of the row by taps: five in a row win 90% of the bet of 15.
		for (int i = 1; i <= 4; ++i) {
			tapCell(row, col + i);
			waitForLog("row=" + row + " col=" + (col + i));
			if (i < 4) {
				turns(4 + i);
			}
		}
		waitForLog("gameOver winner=101");
		waitForLog("money gold=1013");
		waitFor("the result", () -> GameCanvas.activeDialog != null);
		assertEquals("Bạn đã chiến thắng! Bạn được: 13", dialogText());
		synchronized (GameCanvas.class) {
			assertEquals(line(row, col, 0, 1), blinking());
		}
		press(FIRE);
		check("round over", GameCanvas.activeDialog == null && !board.isPlaying);
		for (int[] cells : (int[][]) field(board, "board")) {
			for (int cell : cells) {
				assertEquals(0, cell);
			}
		}
	}

	/** Marks as the server reports them (row, col, symbol: 2 the player's, 1 Lan's), then the winner. */
	static Set<Integer> round(int winner, int[] marks) {
		synchronized (GameCanvas.class) {
			board.clearBoard();
			for (int i = 0; i < marks.length; i += 3) {
				board.placeMark(marks[i], marks[i + 1], marks[i + 2], marks[i + 2] == 2 ? ME : LAN);
			}
			board.startTurn(winner, true);
			return blinking();
		}
	}

	@Test
	public void d_winningLineInEachDirection() throws Exception {
		// Along the top row to the right edge, Lan's mark before it; a vertical four is no line,
		// and a report for the taken cell keeps the player's mark.
		assertEquals(line(0, 13, 0, 1), round(ME, new int[] { 0, 12, 1, 0, 17, 2, 0, 13, 2, 0, 14, 2, 0, 16, 2,
				1, 15, 2, 2, 15, 2, 3, 15, 2, 0, 15, 2, 0, 15, 1 }));
		// Down the left edge to the bottom, Lan's line: the player loses the bet.
		assertEquals(line(13, 0, 1, 0), round(LAN, new int[] { 17, 0, 1, 13, 0, 1, 14, 0, 1, 16, 0, 1, 15, 0, 1 }));
		assertEquals("Bạn đã thua! Bạn bị trừ: 15", dialogText());
		assertEquals(line(0, 0, 1, 1), round(ME, new int[] { 0, 0, 2, 1, 1, 2, 3, 3, 2, 4, 4, 2, 2, 2, 2 }));
		assertEquals(line(13, 17, 1, -1), round(ME, new int[] { 17, 13, 2, 13, 17, 2, 14, 16, 2, 16, 14, 2, 15, 15, 2 }));
	}
}
