package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Writing a message to a friend. The text is edited in the phone's text box (fire); the menu
 * (left soft key) opens the icon list, where fire adds the icon under the cursor to the text;
 * the right soft key sends. Below the text: the received messages, or the icons.
 */
public final class MessageManager extends BaseScreen implements Command2 {
	private static MessageManager instance;
	public Vector messages = new Vector();
	public FriendInfo target;
	public TextInputScreen textInput = new ListPanel().editor;
	/**
	 * The rows below the text: the received messages or the icons.
	 */
	public String[] listRows;
	/**
	 * The field with the cursor: the text, or the icon about to be added.
	 */
	public ListPanel active;
	/**
	 * The text wrapped to the screen, while it is edited.
	 */
	public String[] wrappedLines;
	/**
	 * The number of icons shown, 0 outside the icon list.
	 */
	public int iconCount;
	public GardenItem continueItem = new GardenItem("Tiếp tục", new ContinueGameTask(this));
	private GardenItem editItem = new GardenItem("Nhập", new UpdateTask(textInput));
	private GardenItem selectItem = new GardenItem("Chọn", new SelectSaveTask(this));
	private BaseScreen previousScreen;
	private String wrappedText;

	public static MessageManager getInstance() {
		if (instance == null) {
			instance = new MessageManager();
		}
		return instance;
	}

	private MessageManager() {
		ListPanel field = textInput.field;
		field.x = 5;
		field.y = 30;
		field.width = GameCanvas.screenWidth - 10;
		field.height = lineHeight + 2;
		field.focused = true;
		leftCommand = new GardenItem("Menu", new MainMenuTask(this));
		rightCommand = new GardenItem("Gửi", SendResultSource.getInstance());
	}

	/**
	 * Opens an empty message to target.
	 */
	public final void execute() {
		previousScreen = GameCanvas.currentScreen;
		textInput.setText("");
		new ContinueGameTask(this).execute();
		onEnter();
	}

	public final void close() {
		previousScreen.onEnter();
	}

	/**
	 * Empties the inbox, and the notice the board shows.
	 */
	public final void clearFor(GomokuScreen board) {
		messages.removeAllElements();
		board.showMessage("");
	}

	static String[] messageRows(MessageManager manager) {
		manager.iconCount = 0;
		String[] rows = new String[manager.messages.size()];
		manager.messages.copyInto(rows);
		return rows;
	}

	static String[] wrapMessage(MessageManager manager) {
		return TextRenderer.instance.wrapText(manager.textInput.getText(), GameCanvas.screenWidth - 10);
	}

	static String[] iconRows(MessageManager manager) {
		manager.iconCount = SaveFiles.icons.length;
		SaveMenu.selectedIcon = 0;
		return SaveFiles.icons;
	}

	static ListPanel createIconField(MessageManager manager) {
		ListPanel field = new ListPanel();
		field.x = manager.textInput.field.x;
		field.y = manager.textInput.field.y + lineHeight + 6;
		field.width = manager.textInput.field.width;
		field.height = lineHeight + 2;
		field.focused = true;
		return field;
	}

	public final void update() {
		if (SaveMenu.iconListShown) {
			active.setText(SaveFiles.icons[SaveMenu.selectedIcon]);
			centerCommand = selectItem;
		} else {
			if (!textInput.getText().equals(wrappedText)) {
				wrappedText = textInput.getText();
				wrappedLines = wrapMessage(this);
			}
			centerCommand = editItem;
		}
		active.update();
	}

	public final void handleInput() {
		if (SaveMenu.iconListShown && iconCount > 0) {
			if (GameCanvas.keyFlags[2]) {
				SaveMenu.selectedIcon = (SaveMenu.selectedIcon + iconCount - 1) % iconCount;
			} else if (GameCanvas.keyFlags[8]) {
				SaveMenu.selectedIcon = (SaveMenu.selectedIcon + 1) % iconCount;
			}
		}
		GameCanvas.keyFlags[2] = GameCanvas.keyFlags[8] = false;
		super.handleInput();
	}

	public final void paint(Graphics g) {
		UiDrawer.drawPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 14830356, 5512199, 0);
		TextRenderer.drawText(g, "Gửi đến: " + (target == null ? "" : target.name), 5, 8, 16711680, 0);
		textInput.field.focused = active == textInput.field;
		textInput.field.paint(g);
		int y = 30 + lineHeight + 6;
		if (active != textInput.field) {
			active.paint(g);
			y += lineHeight + 6;
		}
		for (int i = 0; wrappedLines != null && i < wrappedLines.length; ++i, y += lineHeight) {
			TextRenderer.drawText(g, wrappedLines[i], 5, y, 3801118, 0);
		}
		y += 6;
		for (int i = 0; listRows != null && i < listRows.length; ++i, y += lineHeight + 2) {
			if (SaveMenu.iconListShown && i == SaveMenu.selectedIcon) {
				g.setColor(2293623);
				g.fillRect(3, y, GameCanvas.screenWidth - 6, lineHeight + 2);
			}
			TextRenderer.drawText(g, listRows[i], 8, y + 1, 5512199, 0);
		}
		super.paint(g);
	}
}
