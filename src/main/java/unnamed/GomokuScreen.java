/*
 * Gomoku screen on an 18 by 18 grid, kept as one shared instance on top of BoardGameScreen. The
 * cursor is one index, row*18+col, moved by keys or taps and kept in view through the shared
 * scroller; confirmMove sends the cell under it and waits. Server events arrive through startGame,
 * placeMark, setTurn and startTurn, which write the board, restart the countdown and swap the left
 * soft key between the wait and play commands. update drives the blink of the last mark and the
 * per-turn countdown. paint redraws every cell and, after a win, the winning line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class GomokuScreen extends BoardGameScreen
{
    private static GomokuScreen instance;
    private int cols = 18; // Số cột
    private int rows = 18; // Số hàng
    private int cellSize = 16; // Kích thước ô
    /**
     * Indexed as board[row][col] everywhere below.
     */
    private int[][] board = new int[cols][rows]; // Ma trận lưu trạng thái bàn cờ (0: trống, 1: O, 2: X)
    /**
     * Index into players of whoever has the turn, found with indexOfPlayer.
     */
    private int turnIndex = 0; // Lượt đi hiện tại
    /**
     * Two colours each for X and O; colorIndex flips between them every 10 ticks so the last mark
     * blinks.
     */
    private int[] xColors = { 16711680, 16773120 }; 
    private int[] oColors = { 65280, 393839 };
    private int colorIndex;
    private int cursorCol = 0;
    private int cursorRow = 0;
    /**
     * These defaults are overwritten by initView from the screen size.
     */
    private int viewCols = 13; // Số ô nhìn thấy được
    private int viewRows = 13;
    /**
     * Drops by 1 every 20 turn ticks and restarts from initialTime on each move or turn change.
     */
    private int timer;
    private short initialTime;
        
    /**
     * Cell size used for scrolling and hit testing; it becomes 10 on screens under 160 px high,
     * while drawing keeps cellSize.
     */
    private int cellPixelSize = 16;
    /**
     * Highlighted cell as row*18+col, separate from cursorRow/cursorCol, which hold the last
     * placed mark.
     */
    private int cursorIndex;
    /**
     * Set when a game ends; it stops the countdown and turns on the winning-line highlight.
     */
    private boolean finished;
    
    private GardenItem waitCommand;
    private GardenItem playCommand;
    
    /**
     * Creates the screen on first use and returns the same one afterwards.
     */
    public static GomokuScreen getInstance() {
        if(instance == null) {
            instance = new GomokuScreen(2);
        }
        return instance;
    }
    
    /**
     * Applies a move reported for playerId. The flag `hasTurn` marks whose turn it is, so it goes
     * to the other player.
     */
    public final void placeMark(int row, int col, int symbol, int playerId) { // Đánh dấu X hoặc O vào ô
        // Wait is the default; it becomes play below when the move came from another player.
        leftCommand = waitCommand;
        
        for(int i = 0; i < this.players.length; ++i) {
            final FriendInfo player;
            if((player = this.players[i]) != null) {
                player.hasTurn = false;
            }
        }

        // The turn goes to seat 1 - playerIndex, so playerIndex must be 0 or 1.
        final int playerIndex = this.indexOfPlayer(playerId);
        this.players[1 - playerIndex].hasTurn = true;
        
        if (playerId != SkyGardenMidlet.m_myPlayerInfo.userId) {
            leftCommand = playCommand;
        }
        
        // Closes any open dialog, e.g. the wait notice confirmMove shows after sending.
        GameCanvas.closeDialog();

        // An occupied cell is left unchanged, but the timer, cursor and scroll still update.
        if (board[row][col] == 0) {
            board[row][col] = symbol;
        }
        // A move restarts the countdown and the tick count that paces it.
        timer = initialTime;
        this.turnTicks = 0;
        // cursorRow/cursorCol record the last move for the blink and the win check in paint.
        cursorCol = col;
        cursorRow = row;
        // Same layout as paint: e.g. row 2, col 4 gives 2*18+4 = 40.
        this.cursorIndex = row * this.rows + col;
        // Scrolls so the new move is in view.
        GameCanvas.scroller.scrollTo(cursorIndex);
    }

    private GomokuScreen(final int mode) {
        super(2);
        // Both commands get this screen; placeMark, setTurn and startTurn choose which one sits on
        // the left soft key.
        waitCommand = new GardenItem("Xin chờ", new GomokuWaitAction(this));
        playCommand = new GardenItem("Đánh", new GomokuPlayAction(this));
        initView();
    }

    /**
     * Opens the table through the base class, then empties the board, makes this the current
     * screen and rebuilds the view, which also moves the cursor back to cell 0.
     */
    public final void open(final byte zone, final byte table, final Vector playerList, final int hostId, final int bet, final String title, final String info) {
        super.open(zone, table, playerList, hostId, bet, title, info);
        clearBoard();
        GameCanvas.currentScreen = this;
        initView();
    }
    
    /**
     * Starts a round. `hasTurn` is cleared for every player before only the starting player's
     * flag is set.
     */
    public final void startGame(final int playerId, final short time) {
        GameCanvas.closeDialog();
        this.reset();
        
        x = GameCanvas.screenWidth - 80;
        y = GameCanvas.screenHeight - 102;
        // initialTime keeps the round's turn time so each move and turn change can restart timer
        // from it.
        this.timer = time;
        this.initialTime = time;
        leftCommand = null;
        // Marks every seated player as in the game.
        for (int i = 0; i < this.players.length; ++i) {
            if (this.players[i] != null) {
                this.players[i].inGame = true;
                this.players[this.turnIndex].hasTurn = false;
            }
        }
        // The starting player gets the play command, anyone else the wait command.
        if (playerId != SkyGardenMidlet.m_myPlayerInfo.userId) {
            leftCommand = waitCommand;
        }
        else {
            leftCommand = playCommand;
        }
        for(int i = 0; i < this.players.length; ++i) {
            final FriendInfo player;
            if((player = this.players[i]) != null) {
                player.hasTurn = false;
            }
        }
        this.turnIndex = this.indexOfPlayer(playerId);
        this.players[this.turnIndex].hasTurn = true;
        // The cursor starts mid-view: with 13 by 13 visible, row 6 col 6 gives 6*18+6 = 114.
        cursorIndex = (viewRows / 2) * cols + (viewCols / 2);
        finished = false;
        clearBoard();
    }
    
    /**
     * Derives the visible cell counts from the screen and sets up the scroller with pixel sizes
     * for a cell, the whole board and the view; e.g. 240 by 320 gives 240/16-2 = 13 columns and
     * (320-80)/16-2 = 13 rows.
     */
    private void initView() {
        if (GameCanvas.screenHeight < 160) {
            cellPixelSize = 10;
        }
        viewCols = GameCanvas.screenWidth / cellSize - 2;
        viewRows = (GameCanvas.screenHeight - 80) / cellSize - 2;
        cursorIndex = 0;
        GameCanvas.scroller.setup(4, 70, this.cellPixelSize, this.cellPixelSize, 
            this.cols* this.cellPixelSize, this.rows * this.cellPixelSize, this.viewCols * this.cellPixelSize, this.viewRows * this.cellPixelSize, 1);
    }
    
    /**
     * Sets every cell back to 0, empty.
     */
    public final void clearBoard() {
        int i = 0;
        while (i < rows) {
            for (int j = 0; j < cols; ++j) {
                board[i][j] = 0;
            }
            ++i;
        }
    }
    
    /**
     * The countdown is drawn only while a game is being played.
     */
    public final void drawTimer(final Graphics graphics) {
        if (this.isPlaying) {
            UiDrawer.drawCountdown(graphics, GameCanvas.screenWidth - 10, 23, "" + this.timer);
        }
    }
    
    /**
     * Clears any leftover translation and clip, lets the base class draw the table, then clips to
     * the board area and shifts by the viewport offset so the grid scrolls.
     */
    public final void paint(final Graphics blackboard) {
        blackboard.translate(-blackboard.getTranslateX(), -blackboard.getTranslateY());
        blackboard.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paint(blackboard);

        final int clipX = 4;
        final int clipY = 70;
        final int clipWidth = GameCanvas.screenWidth - 8;
        final int clipHeight = GameCanvas.screenHeight - 90;
        blackboard.setClip(clipX, clipY, clipWidth, clipHeight);
        blackboard.setColor(12404751);
        blackboard.fillRect(4, 70, GameCanvas.screenWidth - 17, GameCanvas.screenHeight - 98);
        blackboard.translate(-Viewport.offsetX, -Viewport.offsetY);

        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                // The highlighted cell gets its own fill colour.
                if (this.cursorIndex == i * rows + j) {
                    blackboard.setColor(13421772);
                }
                else {
                    blackboard.setColor(16485684);
                }
                // Cells sit cellSize+1 apart, leaving a 1 px gap; e.g. column 2 starts at x =
                // 1+2*17 = 35.
                blackboard.fillRect(1 + j * (cellSize + 1), 71 + i * (cellSize + 1), cellSize, cellSize);
                if (board[i][j] == 2) {
                    TextRenderer.drawText(blackboard, "X", 1 + j * (cellSize + 1) + 5, 71 + i * (cellSize + 1) + 7, 16711680, 6);
                }
                else if (board[i][j] == 1) {
                    TextRenderer.drawText(blackboard, "O", 1 + j * (cellSize + 1) + 5, 71 + i * (cellSize + 1) + 7, 65280, 6);
                }
            }
        }
        // The last move is drawn again on top in the current blink colour.
        if (board[cursorRow][cursorCol] == 2) {
            TextRenderer.drawText(blackboard, "X", 1 + cursorCol * (cellSize + 1) + 5, 71 + cursorRow * (cellSize + 1) + 7, 
                xColors[colorIndex], 6);
        }
        else if (board[cursorRow][cursorCol] == 1) {
            TextRenderer.drawText(blackboard, "O", 1 + cursorCol * (cellSize + 1) + 5, 71 + cursorRow * (cellSize + 1) + 7, 
                oColors[colorIndex], 6);
        }
        // Làm nổi bật dãy năm quân thắng cuộc
        if (finished) {
            // Only lines through the last move are checked: down, across, then the two diagonals,
            // and the first with five or more is highlighted.
            final int row = cursorRow;
            final int col = cursorCol;
            if (board[row][col] != 0) {
                if (countLine(board[row][col], row, col, 1, 0) >= 5) {
                    drawLine(blackboard, board[row][col], row, col, 1, 0);
                }
                else if (countLine(board[row][col], row, col, 0, 1) >= 5) {
                    drawLine(blackboard, board[row][col], row, col, 0, 1);
                }
                else if (countLine(board[row][col], row, col, 1, -1) >= 5) {
                    drawLine(blackboard, board[row][col], row, col, 1, -1);
                }
                else if (countLine(board[row][col], row, col, 1, 1) >= 5) {
                    drawLine(blackboard, board[row][col], row, col, 1, 1);
                }
            }
        }
    }

    /**
     * Draws one mark in the blink colour, skipping positions off the board.
     */
    private void drawMarkAt(final Graphics graphics, final int row, final int col) {
        if (row >= 0 && row < rows && col >= 0 && col < rows) {
            if (this.board[row][col] == 2) {
                TextRenderer.drawText(graphics, "X", 1 + col * (this.cellSize + 1) + 5, 71 + row * (this.cellSize + 1) + 7, this.xColors[this.colorIndex], 6);
            }
            else if (this.board[row][col] == 1) {
                TextRenderer.drawText(graphics, "O", 1 + col * (this.cellSize + 1) + 5, 71 + row * (this.cellSize + 1) + 7, this.oColors[this.colorIndex], 6);
            }
        }
    }
    
    public final void handleInput() {
        // Taps on the bottom bar, or on the open chat's field, are left to the soft keys and the chat.
        if (GameCanvas.pointerPressed && GameCanvas.pointerY < (ChatPanel.getInstance().active ? ChatPanel.getInstance().chatList.y : GameCanvas.screenHeight - GameCanvas.bottomBarHeight)) {
            // Finds the tapped cell by testing every cell's rectangle shifted by the viewport; a
            // first tap moves the cursor there, a second tap on the same cell confirms the move.
            for (int i = 0; i < rows* cols; ++i) {
                final int colIndex = i % rows;
                final int rowIndex = i / cols;
                int cellX = 1 + (cellPixelSize + 1) * colIndex - Viewport.offsetX;
                final int cellY = 70 + (cellPixelSize + 1) * rowIndex - Viewport.offsetY;
                // On screens wider than 240 px the hit box is taken one cell to the right of the
                // computed position.
                if (GameCanvas.screenWidth > 240) {
                    if (GameCanvas.inArea(cellX + cellPixelSize, cellY, cellPixelSize, cellPixelSize)) {
                        if (cursorIndex == i) {
                            GameCanvas.keyFlags[5] = true;
                            confirmMove();
                        }
                        else {
                            cursorIndex = i;
                        }
                        GameCanvas.scroller.scrollTo(cursorIndex);
                        super.handleInput();
                        // Returns after the first hit so only one cell reacts to a tap.
                        return;
                    }
                }
                else if (GameCanvas.inArea(cellX, cellY, cellPixelSize, cellPixelSize)) {
                    if (cursorIndex == i) {
                        confirmMove();
                        GameCanvas.keyFlags[5] = true;
                    }
                    else {
                        cursorIndex = i;
                    }
                    GameCanvas.scroller.scrollTo(cursorIndex);
                    super.handleInput();
                    return;
                }
            }
        }
        // Only one direction key is handled per frame, and its flag is cleared once used.
        if (GameCanvas.keyFlags[4]) {
            GameCanvas.keyFlags[4] = false;
            // Left from the first cell wraps to the last one, and right from the last to the first.
            cursorIndex = (cursorIndex + rows * cols - 1) % (rows * cols);
            // Screens 160 px high or less scroll to a target two cells before the cursor, or seven
            // after it when moving down.
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scroller.scrollTo(cursorIndex);
            }
            else {
                GameCanvas.scroller.scrollTo(cursorIndex - 2);
            }
        }
        else if (GameCanvas.keyFlags[6]) {
            GameCanvas.keyFlags[6] = false;
            cursorIndex = (cursorIndex + 1) % (rows * cols);
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scroller.scrollTo(cursorIndex);
            }
            else {
                GameCanvas.scroller.scrollTo(cursorIndex - 2);
            }
        }
        else if (GameCanvas.keyFlags[2]) {
            GameCanvas.keyFlags[2] = false;
            // Up from the top row wraps to the same column in the bottom row, e.g. index 5 becomes
            // 17*18+5 = 311.
            if (cursorIndex / cols > 0) {
                cursorIndex -= cols;
            }
            else if (cursorIndex / cols == 0) {
                cursorIndex = (rows - 1) * cols + cursorIndex;
            }
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scroller.scrollTo(cursorIndex);
            }
            else {
                GameCanvas.scroller.scrollTo(cursorIndex - 2);
            }
        }
        else if (GameCanvas.keyFlags[8]) {
            GameCanvas.keyFlags[8] = false;
            // Down from the bottom row wraps to the top, e.g. 311 % 18 = 5.
            if (cursorIndex / cols + 1 < rows) {
                cursorIndex += cols;
            }
            else {
                cursorIndex %= cols;
            }
            if (GameCanvas.screenHeight > 160) {
                GameCanvas.scroller.scrollTo(cursorIndex);
            }
            else {
                GameCanvas.scroller.scrollTo(cursorIndex + 7);
            }
        }
        else if (GameCanvas.keyFlags[5] && !ChatPanel.getInstance().active) {
            if (this.isPlaying) {
                GameCanvas.keyFlags[5] = false;
                confirmMove();
            }
        }
        super.handleInput();
    }

    /**
     * Splits the cursor into row and column (index 40 gives row 2, col 4), refuses an occupied
     * cell with a notice, else sends the move and clears input; the board changes only when
     * placeMark reports it.
     */
    private void confirmMove() {
        if (isPlaying) {
            final int i = cursorIndex / rows;
            final int j = cursorIndex % cols;
            if (board[i][j] != 0) {
                GameCanvas.showMessage("Vui lòng chọn ô trống");
                return;
            }
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendMove(zoneId, tableId, i, j);
            GameCanvas.clearKeys();
            GameCanvas.clearPointer();
        }
    }

    /**
     * When gameOver is set, playerId is taken as the winner: the result text comes from comparing
     * it with the local player's id.
     */
    public final void startTurn(int playerId, boolean gameOver) {
        gameStarted = true;
        currentPlayerId = playerId;
        tickCounter = 0;
        if (gameOver) {
            leftCommand = null;
            finished = true;
            String s;
            if (currentPlayerId == SkyGardenMidlet.m_myPlayerInfo.userId) {
                if (betAmount > 0) {
                    // Winnings shown are 90% of the bet rounded down, e.g. a bet of 55 shows 49.
                    int i = betAmount * 9 / 10;
                    s = "Bạn đã chiến thắng!\nBạn được: " + i;
                } else {
                    s = "Bạn đã chiến thắng!";
                }
            } else {
                if (betAmount > 0) {
                    s = "Bạn đã thua!\nBạn bị trừ: " + betAmount;
                } else {
                    s = "Bạn đã thua!";
                }
            }
            GameCanvas.showMessage(s, new GomokuResultAction(this));
            
            // After a game every non-host player has to ready up again, and nobody stays in the
            // game.
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null && players[i].userId != hostId) {
                    players[i].ready = false;
                }
            }
            
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    players[i].inGame = false;
                }
            }
        }
        turnIndex = indexOfPlayer(playerId);
        if (gameOver) {
            // A finished game has no turn: the left soft key stays cleared.
            return;
        }
        if (players[turnIndex].userId == SkyGardenMidlet.m_myPlayerInfo.userId) {
            leftCommand = waitCommand;
        }
		else {
            leftCommand = playCommand;
        }
    }

    public final void showMessage(final String s) {
        super.showMessage(s);
    }
    
    /**
     * Chat text reaches the base class only once a game has started.
     */
    public final void showText(final int senderId, final int type, final String s) {
        if (super.gameStarted) {
            super.showText(senderId, type, s);
        }
    }
    
    /**
     * Frame count for the blink; it wraps to 0 above 999999. currentPlayerId holds the last id
     * given to startTurn.
     */
    private int tickCounter;
    private int currentPlayerId;
    
    public final void update() {
        ++tickCounter;
        if (tickCounter % 10 == 0) {
            colorIndex = 1 -colorIndex;
        }
        if (tickCounter > 999999) {
            tickCounter = 0;
        }
        // Both sides of & are evaluated; the countdown runs only while playing and not finished,
        // and stops at 0.
        if (isPlaying & !finished) {
            ++turnTicks;
            if (turnTicks % 20 == 0 && timer > 0) {
                timer--;
            }
        }
        super.update();
        
        // slideX and slideY halve toward 0 each tick; the shift rounds toward minus infinity, so
        // -5 goes -3, -2, -1 and would stay at -1, hence the reset to 0.
        if (slideX != 0) {
            slideX += -slideX >> 1;
        }
        if (slideX == -1) {
            slideX = 0;
        }
        if (slideY != 0) {
            slideY += -slideY >> 1;
        }
        if (slideY == -1) {
            slideY = 0;
        }
    }

    /**
     * Starts a turn for playerId: restarts the countdown, sets hasTurn for that player only, and
     * gives the play command only to the local player.
     */
    public final void setTurn(final int playerId) {
        turnTicks = 0;
		
        timer = initialTime;
        this.turnPlayerId = playerId;
        turnIndex = indexOfPlayer(this.turnPlayerId);        

        for(int i = 0; i < players.length; ++i) {
            final FriendInfo player;
            if((player = players[i]) != null) {
                player.hasTurn = false;
            }
        }

        leftCommand = waitCommand;

        for(int i = 0; i < players.length; ++i) {
            final FriendInfo player;
            if((player = players[i]) != null) {
                player.hasTurn = false;
            }
        }

        players[turnIndex].hasTurn = true;
        leftCommand = waitCommand;
        
        if (playerId == SkyGardenMidlet.m_myPlayerInfo.userId) {
            leftCommand = playCommand;
        }
    }
	
    /**
     * Redraws the run of equal marks through (row,col) both ways along the step, stopping at the
     * edge or the first other cell; paint has already drawn the centre cell.
     */
    private void drawLine(Graphics g, int mark, int row, int col, int stepRow, int stepCol) {
        int r = row + stepRow, c = col + stepCol;
        while (r >= 0 && r < rows && c >= 0 && c < cols && board[r][c] == mark) {
            drawMarkAt(g, r, c);
            r += stepRow;
            c += stepCol;
        }
        r = row - stepRow;
        c = col - stepCol;
        while (r >= 0 && r < rows && c >= 0 && c < cols && board[r][c] == mark) {
            drawMarkAt(g, r, c);
            r -= stepRow;
            c -= stepCol;
        }
    }

    /**
     * Counts the cell itself plus equal marks walking out both ways; X in columns 3 to 7 of a row,
     * counted from column 5 with step (0,1), gives 1+2+2 = 5.
     */
    private int countLine(int mark, int row, int col, int stepRow, int stepCol) {
        int count = 1;
        int r = row + stepRow, c = col + stepCol;
        while (r >= 0 && r < rows && c >= 0 && c < cols && board[r][c] == mark) {
            count++;
            r += stepRow;
            c += stepCol;
        }
        r = row - stepRow;
        c = col - stepCol;
        while (r >= 0 && r < rows && c >= 0 && c < cols && board[r][c] == mark) {
            count++;
            r -= stepRow;
            c -= stepCol;
        }
        return count;
    }
}
