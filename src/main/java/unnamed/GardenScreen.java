/*
 * Draws a garden of twelve plots and moves a cursor over them by touch or by keys. Plot i sits in
 * column i % 6 and row i / 6, and those indices pick its position from plotX and plotY. The same
 * class serves the player's garden, kept in own, and a friend's garden. A null owner tells them
 * apart and decides the soft keys and menu entries. selection is shared with GardenPlot, which
 * records there the plot its item menu was opened on.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * A garden: twelve plots in two rows of six. own is the player's; a friend's garden is shown over
 * it and left through ExitGardenAction. The left soft key opens the garden's menu.
 */
public final class GardenScreen extends BaseScreen implements Command2 {
	public static GardenScreen own = new GardenScreen(null);
	public static int messageOffset;
	public static Vector receivedMessages = new Vector();
	public static Vector sentMessages = new Vector();

	public FriendInfo owner;
	public Plot[] plots = new Plot[12];
	/**
	 * [0] the plot under the cursor, [1] the plot the item menu was opened on.
	 */
	public int[] selection = new int[2];
	/**
	 * These are the left edges of the columns, 38 pixels apart, so 34-pixel plots leave 4-pixel
	 * gaps. plotY holds the top of each row.
	 */
	public int[] plotX = { 8, 46, 84, 122, 160, 198 };
	public int[] plotY = { 130, 210 };
	/**
	 * Sprites drawn over the plots; paint drops each one once its ticks reach 0.
	 */
	public Vector trees = new Vector();
	private GardenPlot plotMenu = new GardenPlot(this);

	/**
	 * owner is null for the player's own garden.
	 */
	public GardenScreen(FriendInfo owner) {
		this.owner = owner;
		for (int i = 0; i < plots.length; ++i) {
			plots[i] = new Plot();
		}
		leftCommand = new GardenItem("Menu", this);
		if (owner == null) {
			centerCommand = new GardenItem("Chọn", plotMenu);
		} else {
			rightCommand = new GardenItem("Về vườn", new ExitGardenAction(plotMenu));
		}
	}

	/**
	 * The plots whose crop can be harvested.
	 */
	public static Vector readyPlants(Plot[] plots) {
		Vector ready = new Vector();
		for (int i = 0; i < plots.length; ++i) {
			if (plots[i].item.ready) {
				ready.addElement(plots[i]);
			}
		}
		return ready;
	}

	public final void refreshScreen() {
		trees.removeAllElements();
		// Puts both the cursor and the menu plot back on plot 0.
		selection[0] = selection[1] = 0;
	}

	/**
	 * The garden menu; for a friend's garden not yet shown, asks the server for it.
	 */
	public final void execute() {
		// Before a friend's garden is on screen, the menu key only asks the server for it and
		// builds no menu.
		if (owner != null && GameCanvas.currentScreen != this) {
			PacketSender.getInstance().sendVisitGarden(owner.id);
			return;
		}
		Vector entries = new Vector();
		if (owner == null) {
			entries.addElement(new PlotButtonZero(this, "Phá cây", new PlantAction(this)));
			entries.addElement(new PlotButtonTwo(this, "Dùng vật phẩm", plotMenu));
			entries.addElement(new PlotButtonSix(this, "Thu hoạch", new HarvestAction(this)));
			entries.addElement(new GardenItem("Cửa hàng", InventoryScreen.getInstance()));
			entries.addElement(new GardenItem("Bạn bè", FriendsPanel.getInstance()));
			entries.addElement(new GardenItem("Bàn cờ", BetPanel.getInstance()));
			entries.addElement(new GardenItem("Mua 5 Dina", new PaymentConfig()));
			entries.addElement(new GardenItem("Hệ thống", Dialog.getInstance()));
		} else {
			entries.addElement(new PlotButtonTwelve(this, "Kết bạn", new FriendInviteAction(this, owner)));
			entries.addElement(rightCommand);
		}
		GameCanvas.popupMenu.showMenu(entries, 0);
	}

	public final void handleInput() {
		int plot = selection[0];
		for (int i = 0; i < plots.length; ++i) {
			// Touching the plot that is already selected sets the fire flag, so a second tap acts
			// like fire.
			if (GameCanvas.inArea(plotX[i % 6], plotY[i / 6], 34, 30)) {
				if (plot == i) {
					GameCanvas.keyFlags[5] = true;
				}
				plot = i;
			}
		}
		if (GameCanvas.keyFlags[4]) {
			// Left wraps within the row. For plot 6: 6/6*6 + (11 % 6) = 6 + 5 = 11.
			plot = plot / 6 * 6 + (plot + 5) % 6;
		} else if (GameCanvas.keyFlags[6]) {
			// Right wraps within the row. For plot 5: 0 + (6 % 6) = 0.
			plot = plot / 6 * 6 + (plot + 1) % 6;
		} else if (GameCanvas.keyFlags[2] || GameCanvas.keyFlags[8]) {
			// Up and down both swap rows. For example, (3+6)%12 = 9 and (9+6)%12 = 3.
			plot = (plot + 6) % 12;
		}
		// The direction keys are consumed here, before super.handleInput runs.
		GameCanvas.keyFlags[2] = GameCanvas.keyFlags[4] = GameCanvas.keyFlags[6] = GameCanvas.keyFlags[8] = false;
		selection[0] = plot;
		super.handleInput();
	}

	public final void paint(Graphics g) {
		GardenImages art = GardenImages.instance;
		g.setColor(8444043);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.drawImage(art.background, GameCanvas.centerX, 45, Graphics.HCENTER | Graphics.TOP);
		for (int i = 0; i < plots.length; ++i) {
			int px = plotX[i % 6];
			int py = plotY[i / 6];
			UiDrawer.drawPanel(g, px, py, 34, 30, 9136404, 5512199, 0);
			Crop crop = plots[i].item;
			// A code of -49 gets the cactus art. Any other nonzero code gets the seed art for its
			// stage, labelled either "Chín" or the code. A code of 0 leaves only the empty panel.
			if (crop.code == -49) {
				art.drawCactus(g, 0, px, py, 0);
			} else if (crop.code != 0) {
				art.drawSeed(g, crop.stage, px + 6, py + 4, 0);
				TextRenderer.drawText(g, crop.ready ? "Chín" : "" + crop.code, px + 17, py + 17, 16777215, 0, 1);
			}
			// The cursor is two red frames drawn inside the 34x30 plot.
			if (i == selection[0]) {
				g.setColor(16711680);
				g.drawRect(px, py, 33, 29);
				g.drawRect(px + 1, py + 1, 31, 27);
			}
		}
		// The loop walks backwards so that removing a finished sprite does not skip the next one.
		for (int i = trees.size() - 1; i >= 0; --i) {
			TreeSprite tree = (TreeSprite) trees.elementAt(i);
			tree.paint(g);
			if (tree.ticks <= 0) {
				trees.removeElementAt(i);
			}
		}
		FriendInfo me = SkyGardenMidlet.m_myPlayerInfo;
		UiDrawer.drawPanel(g, 0, 0, GameCanvas.screenWidth, 40, 14830356, 5512199, 0);
		// The header shows the friend's garden title, otherwise the player's name, or the
		// connecting text while no player info has arrived yet.
		TextRenderer.drawText(g, owner != null ? "Vườn của " + owner.name : me != null ? me.name : "Đang kết nối...", 6, 4, 16776960, 0, 0);
		if (me != null) {
			TextRenderer.drawText(g, me.money[0] + " Gold  " + me.money[1] + " Dina", 6, 20, 16777215, 0, 0);
		}
		// This is called last so whatever BaseScreen draws lies on top of the garden.
		super.paint(g);
	}
}
