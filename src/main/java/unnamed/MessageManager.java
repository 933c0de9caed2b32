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
	public TextInputScreen slotView = new ListPanel().editor;
	/**
	 * The rows below the text: the received messages or the icons.
	 */
	public String[] listView;
	/**
	 * The field with the cursor: the text, or the icon about to be added.
	 */
	public ListPanel active;
	/**
	 * The text wrapped to the screen, while it is edited.
	 */
	public String[] detailView;
	/**
	 * The number of icons shown, 0 outside the icon list.
	 */
	public int slotCount;
	public GardenItem continueItem = new GardenItem("Tiếp tục", new ContinueGameTask(this));
	private GardenItem editItem = new GardenItem("Nhập", new UpdateTask(slotView));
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
		ListPanel field = slotView.screen;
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
		slotView.setText("");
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

	static String[] createSelectView(MessageManager slot) {
		slot.slotCount = 0;
		String[] rows = new String[slot.messages.size()];
		slot.messages.copyInto(rows);
		return rows;
	}

	static String[] createDetailView(MessageManager slot) {
		return TextRenderer.instance.wrapText(slot.slotView.getText(), GameCanvas.screenWidth - 10);
	}

	static String[] createListView(MessageManager slot) {
		slot.slotCount = SaveFiles.names.length;
		SaveMenu.selectedRow = 0;
		return SaveFiles.names;
	}

	static ListPanel createNewTarget(MessageManager slot) {
		ListPanel target = new ListPanel();
		target.x = slot.slotView.screen.x;
		target.y = slot.slotView.screen.y + lineHeight + 6;
		target.width = slot.slotView.screen.width;
		target.height = lineHeight + 2;
		target.focused = true;
		return target;
	}

	public final void update() {
		if (SaveMenu.creatingNew) {
			active.setText(SaveFiles.names[SaveMenu.selectedRow]);
			centerCommand = selectItem;
		} else {
			if (!slotView.getText().equals(wrappedText)) {
				wrappedText = slotView.getText();
				detailView = createDetailView(this);
			}
			centerCommand = editItem;
		}
		active.update();
	}

	public final void handleInput() {
		if (SaveMenu.creatingNew && slotCount > 0) {
			if (GameCanvas.keyFlags[2]) {
				SaveMenu.selectedRow = (SaveMenu.selectedRow + slotCount - 1) % slotCount;
			} else if (GameCanvas.keyFlags[8]) {
				SaveMenu.selectedRow = (SaveMenu.selectedRow + 1) % slotCount;
			}
		}
		GameCanvas.keyFlags[2] = GameCanvas.keyFlags[8] = false;
		super.handleInput();
	}

	public final void paint(Graphics g) {
		UiDrawer.drawPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 14830356, 5512199, 0);
		TextRenderer.drawText(g, "Gửi đến: " + (target == null ? "" : target.name), 5, 8, 16711680, 0);
		slotView.screen.focused = active == slotView.screen;
		slotView.screen.paint(g);
		int y = 30 + lineHeight + 6;
		if (active != slotView.screen) {
			active.paint(g);
			y += lineHeight + 6;
		}
		for (int i = 0; detailView != null && i < detailView.length; ++i, y += lineHeight) {
			TextRenderer.drawText(g, detailView[i], 5, y, 3801118, 0);
		}
		y += 6;
		for (int i = 0; listView != null && i < listView.length; ++i, y += lineHeight + 2) {
			if (SaveMenu.creatingNew && i == SaveMenu.selectedRow) {
				g.setColor(2293623);
				g.fillRect(3, y, GameCanvas.screenWidth - 6, lineHeight + 2);
			}
			TextRenderer.drawText(g, listView[i], 8, y + 1, 5512199, 0);
		}
		super.paint(g);
	}
}
