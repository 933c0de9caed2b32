package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A box over the current screen that asks for one value: fire edits the field, the left soft key
 * runs the given command with it, the right one closes the box.
 */
public final class InputDialog extends BaseScreen implements Command2 {
	public ListPanel input = new ListPanel();
	private ListPanel[] fields = { input };
	private String title;
	private BaseScreen previousScreen;

	public InputDialog(String title, boolean numeric, GardenItem okCommand) {
		this.title = title;
		width = GameCanvas.popupWidth;
		height = 3 * (lineHeight + 2) + 20;
		x = (GameCanvas.screenWidth - width) / 2;
		y = (GameCanvas.screenHeight - height) / 2;
		input.x = x + 10;
		input.y = y + lineHeight + 14;
		input.width = width - 20;
		input.height = lineHeight + 2;
		input.focused = true;
		input.setInputMode(numeric ? 1 : 0);
		leftCommand = okCommand;
		centerCommand = input.command;
		rightCommand = new GardenItem("Đóng", this);
	}

	/**
	 * Shows the box and makes it the input context.
	 */
	public final void open() {
		previousScreen = GameCanvas.currentScreen;
		GameCanvas.inputDialog = this;
		onEnter();
	}

	public final void close() {
		if (GameCanvas.inputDialog == this) {
			GameCanvas.inputDialog = null;
			previousScreen.onEnter();
		}
	}

	public final void execute() {
		close();
	}

	static ListPanel[] getFields(InputDialog dialog) {
		return dialog.fields;
	}

	public final void update() {
		previousScreen.update();
		input.update();
	}

	public final void handleKey(int keyCode) {
		input.handleKey(keyCode);
	}

	public final void paint(Graphics g) {
		previousScreen.paint(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		UiDrawer.drawPanel(g, x, y, width, height, 14830356, 5512199, 1);
		TextRenderer.drawText(g, title, x + width / 2, y + 5, 16776960, 0, 1);
		input.paint(g);
		super.paint(g);
	}
}
