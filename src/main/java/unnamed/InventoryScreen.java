/*
 * A singleton popup drawn over the screen it was opened from, showing item groups as numbered tabs
 * and each group's entries as a grid of cells. fill chooses the group lists, either shop catalogs
 * or the player's stock, and selectItem picks a tab, after which recalcPages resets the cursor and
 * lays out the shared scroller. handleInput moves the cursor until the fire key sets active;
 * arrows, taps and digit keys then change the quantity for a buy request. parentScreen, which
 * onEnter sets unless entry comes from the item shop screen, must be set before update, paint or
 * leave run.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryScreen extends BaseScreen implements Command2 {
	private static InventoryScreen instance;
	/**
	 * Number of tabs, equal to items.length after fill; selectItem wraps the tab index within it.
	 */
	public int itemCount;
	public int selected = 0;
	/**
	 * Cell index in the grid, counted row by row from the top left.
	 */
	public int cursor = 0;
	public int cellSize = 32;
	private int columns = 4;
	/**
	 * Grid rows for the current tab, never fewer than minRows.
	 */
	private int rows;
	private int minRows = 4;
	public Vector[] items;
	/**
	 * True while the quantity panel is open; input then changes quantity instead of moving the
	 * cursor.
	 */
	public boolean active = false;
	/**
	 * The screen beneath this popup; update and paint go to it first, and leave re-enters it.
	 */
	private BaseScreen parentScreen;
	public int quantity = 1;
	/**
	 * Alternates between 2 and 0 on each paint and is passed to drawTag.
	 */
	private int blink = 2;
	private int typedNumber;
	/**
	 * handleInput calls since the last digit while the panel is open.
	 */
	private int idleTicks = 0;
	/**
	 * Which lists fill last loaded; it decides what execute does with the entry under the cursor.
	 */
	private boolean storage;

	public static InventoryScreen getInstance() {
		if(instance == null) {
			instance = new InventoryScreen();
		}
		return instance;
	}

	public final void onEnter() {
		// Clearing every tab flag keeps a number key pressed before entry from switching tabs in
		// handleInput.
		for(int i = 0; i < GameCanvas.selectFlags.length; ++i) {
			if(GameCanvas.selectFlags[i]) {
				GameCanvas.selectFlags[i] = false;
			}
		}

		// Coming back from ItemShopScreen keeps the earlier parent, so leave returns to the screen
		// under both.
		if(GameCanvas.currentScreen != ItemShopScreen.getInstance()) {
			parentScreen = GameCanvas.currentScreen;
		}

		// Starts the panel below the screen; update then moves it in.
		slideOffset = GameCanvas.screenHeight + 50;
		super.onEnter();
	}

	public final void leave() {
		if(SessionState.getInstance().dirty) {
			SessionState.getInstance().dirty = false;
		}

		GameCanvas.scroller.reset();
		parentScreen.onEnter();
		System.gc();
	}

	public InventoryScreen() {
		if(GameCanvas.screenWidth <= 160) {
			columns = 3;
		}

		// With columns 4 and cellSize 32: width = 160 + 14 + 30 = 204 and height = 128 + 10 + 60 =
		// 198. On screens 160 wide or less, 3 columns give width 170.
		width = cellSize * (columns + 1) + 2 * (columns + 3) + 30;
		height = cellSize * minRows + 2 * (minRows + 1) + 60;
		left = GameCanvas.centerX - width / 2;
		top = (GameCanvas.screenHeight - height) / 2;
		rightCommand = new GardenItem("Đóng", new CloseInventoryCommand(this));
		leftCommand = new GardenItem("Kho", new OpenStorageCommand(this));
		centerCommand = new GardenItem("Chọn", this);
		fill(false);
	}

	/**
	 * One tab per item group: the catalogs (the shop) or the player's stock (storage).
	 */
	private void fill(boolean storage) {
		GameDataStore store = GameDataStore.getInstance();
		this.storage = storage;
		active = false;
		if(storage) {
			// The stock vectors are used as they are, so later changes to them show in the grid.
			// Slot 6, which holds special items in the shop, is an empty list here, so both
			// layouts have eight tabs at the same indices.
			items = new Vector[] { store.flowerStocks, store.potStocks, store.animalStocks, store.toyStocks, store.wormStocks, store.fertilizerStocks, new Vector(), store.avatarStocks };
		} else {
			// orEmpty turns a null catalog into an empty list, so the size and elementAt calls
			// elsewhere never meet null.
			items = new Vector[] { orEmpty(store.getFlowers()), orEmpty(store.getPots()), orEmpty(store.getAnimals()), orEmpty(store.getToys()), orEmpty(store.getWorms()), orEmpty(store.getFertilizers()), orEmpty(store.getSpecialItems()), orEmpty(store.getAvatars()) };
		}
		itemCount = items.length;
	}

	private static Vector orEmpty(Vector list) {
		return list == null ? new Vector() : list;
	}

	/**
	 * Shows the shop, or with storage the player's stock, over the current screen.
	 */
	public final void open(boolean storage) {
		// fill runs first so that selectItem lays out rows for the new lists. onEnter runs only
		// when this screen is not already current, so parentScreen is never set to this screen
		// itself.
		fill(storage);
		if(GameCanvas.currentScreen != this) {
			onEnter();
		}
		selectItem(selected);
	}

	/**
	 * As the garden menu's entry it opens the shop. Once open it is the fire key: in the shop the
	 * first press opens the quantity panel and the second buys; in storage it opens the sale of the
	 * entry under the cursor.
	 */
	public final void execute() {
		if(GameCanvas.currentScreen != this) {
			open(false);
		} else if(cursor < items[selected].size()) {
			Object entry = items[selected].elementAt(cursor);
			if(storage) {
				PendingItem stock = (PendingItem)entry;
				ItemShopScreen shop = ItemShopScreen.getInstance();
				shop.itemName = stock.name;
				shop.itemId = stock.id;
				shop.itemKind = stock.kind;
				shop.onEnter();
			} else if(!active) {
				// Only Item entries open the quantity panel; any other entry leaves active false.
				active = entry instanceof Item;
				quantity = 1;
			} else {
				Item item = (Item)entry;
				active = false;
				GameCanvas.showWaiting("Xin chờ");
				// The last argument picks the currency: 0 when the Gold price is positive,
				// otherwise 1. The tab index is passed first.
				PacketSender.getInstance().sendBuy(selected, item.id, quantity, item.prices[0] > 0 ? 0 : 1);
			}
		}
	}

	public final void recalcPages() {
		cursor = 0;
		// rows is the entry count divided by columns, rounded up and at least minRows: 9 entries
		// in 4 columns give 2, then 3 for the remainder, then 4.
		rows = items[selected].size() / columns;
		if(items[selected].size() % columns != 0) {
			rows = items[selected].size() / columns + 1;
		}

		if(rows < minRows) {
			rows = minRows;
		}

		// The scroller gets the cell size, the full grid size and a visible area minRows cells
		// high.
		GameCanvas.scroller.setLayout(left + 5, top + 22, cellSize, cellSize, cellSize * columns, cellSize * rows, cellSize * columns, minRows * cellSize, 1);
	}

	public final void update() {
		parentScreen.update();
		if(slideOffset != 0) {
			// Adding -slideOffset >> 1 halves the offset each frame: 250 becomes 125, 62, 31, 15,
			// 7, 3, 1, then 0.
			slideOffset += -slideOffset >> 1;
		}

		// A negative offset would stop at -1, since 1 >> 1 is 0, so it is snapped to 0 here.
		if(slideOffset == -1) {
			slideOffset = 0;
		}
	}

	public final void handleInput() {
		InventoryScreen screen;
		int index;
		int column;
		int row;
		int cellX;
		if(!active) {
			screen = this;
			int pos;
			if(GameCanvas.pointerPressed) {
				if(GameCanvas.inArea(screen.left, screen.top, screen.width, screen.height)) {
					// A tap on the heading box only recalculates the grid, which puts the cursor
					// back at 0.
					if(!GameCanvas.inArea(55 + screen.left, 5 + screen.top, 70, 25)) {
						// Tabs start 25 pixels below top and are 20 high, the same layout paint
						// uses.
						pos = 25;

						for(index = 0; index < screen.itemCount; ++index) {
							if(GameCanvas.inArea(5 + screen.left, pos + screen.top, 60, 20)) {
								screen.selectItem(index);
								super.handleInput();
								return;
							}

							pos += 20;
						}

						for(index = 0; index < screen.rows * screen.columns; ++index) {
							column = index % screen.columns;
							row = index / screen.columns;
							cellX = 80 + (screen.cellSize + 1) * column - Viewport.offsetX;
							pos = screen.top + 30 + (screen.cellSize + 2) * row - Viewport.offsetY;
							// On screens wider than 240 the tap area of each cell is one cell to
							// the right.
							if(GameCanvas.screenWidth > 240) {
								if(GameCanvas.inArea(cellX + screen.cellSize, pos, screen.cellSize, screen.cellSize)) {
									// The first tap on a cell moves the cursor there; a second tap
									// on the same cell sets keyFlags[5].
									if(screen.cursor == index) {
										GameCanvas.keyFlags[5] = true;
									} else {
										screen.cursor = index;
									}

									GameCanvas.scroller.setSelection(screen.cursor);
									super.handleInput();
									return;
								}
							} else if(GameCanvas.inArea(cellX, pos, screen.cellSize, screen.cellSize)) {
								if(screen.cursor == index) {
									GameCanvas.keyFlags[5] = true;
								} else {
									screen.cursor = index;
								}

								GameCanvas.scroller.setSelection(screen.cursor);
								super.handleInput();
								return;
							}
						}
					} else {
						screen.recalcPages();
					}
				} else {
					// A tap outside the panel sets keyFlags[13].
					GameCanvas.keyFlags[13] = true;
				}
			}

			for(pos = 0; pos < screen.itemCount; ++pos) {
				// Flag n, counted from 1, picks tab n - 1, matching the numbers painted on the
				// tabs.
				if(GameCanvas.selectFlags[pos + 1]) {
					screen.selectItem(pos);
					GameCanvas.selectFlags[pos + 1] = false;
					super.handleInput();
					return;
				}
			}

			if(GameCanvas.keyFlags[2]) {
				if(screen.cursor / screen.columns > 0) {
					screen.cursor -= screen.columns;
				} else if(screen.cursor / screen.columns == 0) {
					// Moving up from the top row wraps to the same column of the last row: with 4
					// rows and 4 columns, cursor 2 becomes 14.
					screen.cursor = (screen.rows - 1) * screen.columns + screen.cursor;
				}

				if(GameCanvas.screenHeight > 160) {
					GameCanvas.scroller.setSelection(screen.cursor);
				} else {
					GameCanvas.scroller.setSelection(screen.cursor - 2);
				}

				GameCanvas.keyFlags[2] = false;
			} else if(GameCanvas.keyFlags[4]) {
				--screen.cursor;
				// Moving left from a row's first column switches to the previous tab. From 4,
				// cursor 3 gives 3 % 4 == 3; from 0, cursor -1 gives -1 % 4 == -1 in Java, so it
				// needs its own check.
				if(screen.cursor % screen.columns == screen.columns - 1 || screen.cursor < 0) {
					screen.selectItem(screen.selected - 1);
				}

				GameCanvas.keyFlags[4] = false;
			} else if(GameCanvas.keyFlags[6]) {
				++screen.cursor;
				// Moving right past the last column of a row, as from 3 to 4 in 4 columns,
				// switches to the next tab.
				if(screen.cursor % screen.columns == 0 || screen.cursor > screen.columns * screen.rows) {
					screen.selectItem(screen.selected + 1);
				}

				GameCanvas.keyFlags[6] = false;
			} else if(GameCanvas.keyFlags[8]) {
				// Moving down from the last row wraps to the top row: with 4 rows and 4 columns,
				// cursor 13 becomes 1.
				if(screen.cursor / screen.columns + 1 < screen.rows) {
					screen.cursor += screen.columns;
				} else {
					screen.cursor %= screen.columns;
				}

				if(GameCanvas.screenHeight > 160) {
					GameCanvas.scroller.setSelection(screen.cursor);
				} else {
					GameCanvas.scroller.setSelection(screen.cursor + 7);
				}

				GameCanvas.keyFlags[8] = false;
			}
		} else {
			screen = this;
			if(GameCanvas.pointerPressed) {
				int baseY = GameCanvas.screenHeight - 40;
				int buttonX = screen.left + (screen.width >> 1) + 10;
				// The two 40 by 10 boxes 100 pixels above baseY lower and raise the quantity.
				if(GameCanvas.inArea(buttonX - 40, baseY - 100, 40, 10)) {
					screen.changeQuantity(-1);
				} else if(GameCanvas.inArea(buttonX, baseY - 100, 40, 10)) {
					screen.changeQuantity(1);
				}
			} else if(GameCanvas.keyFlags[4]) {
				GameCanvas.keyFlags[4] = false;
				screen.changeQuantity(-1);
			} else if(GameCanvas.keyFlags[6]) {
				GameCanvas.keyFlags[6] = false;
				screen.changeQuantity(1);
			}

			// onDigitKey resets this count, so a pause of over 40 calls makes the next digit start
			// a new number.
			++screen.idleTicks;
		}

		super.handleInput();
	}

	/**
	 * Wraps within 1 to 99: lowering 1 gives 99, and raising 99 gives 1.
	 */
	private void changeQuantity(int delta) {
		quantity += delta;
		if(quantity <= 0) {
			quantity = 99;
		}

		if(quantity > 99) {
			quantity = 1;
		}
	}

	public final void onDigitKey(int keyCode) {
		if(active) {
			int digit;
			switch(keyCode) {
			case Canvas.KEY_NUM0:
				digit = 0;
				break;
			case Canvas.KEY_NUM1:
				digit = 1;
				break;
			case Canvas.KEY_NUM2:
				digit = 2;
				break;
			case Canvas.KEY_NUM3:
				digit = 3;
				break;
			case Canvas.KEY_NUM4:
				digit = 4;
				break;
			case Canvas.KEY_NUM5:
				digit = 5;
				break;
			case Canvas.KEY_NUM6:
				digit = 6;
				break;
			case Canvas.KEY_NUM7:
				digit = 7;
				break;
			case Canvas.KEY_NUM8:
				digit = 8;
				break;
			case Canvas.KEY_NUM9:
				digit = 9;
				break;
			default:
				return;
			}

			// Clears the tab flags 1 to itemCount + 1, which handleInput reads as tab choices once
			// the panel closes.
			for(int tab = 0; tab < itemCount + 1; ++tab) {
				if(GameCanvas.selectFlags[tab + 1]) {
					GameCanvas.selectFlags[tab + 1] = false;
				}
			}

			// after a pause a new number starts, otherwise up to two digits are combined
			if(idleTicks > 40) {
				typedNumber = digit;
			} else if(typedNumber == 0) {
				typedNumber = digit;
			} else if(typedNumber >= 10) {
				typedNumber = digit;
			} else {
				typedNumber = typedNumber * 10 + digit;
			}

			idleTicks = 0;
			// Typing 4 then 2 quickly gives 42; a quick third digit, 7, restarts at 7. A lone 0
			// leaves the quantity as it was.
			if(typedNumber > 0) {
				quantity = typedNumber;
			}
		}
	}

	public final void handleKey(int keyCode) {
		onDigitKey(keyCode);
	}

	public final void selectItem(int index) {
		// Wraps one step past either end: itemCount gives 0 and -1 gives itemCount - 1.
		// recalcPages then resets the cursor.
		selected = index;
		if(selected == itemCount) {
			selected = 0;
		}

		if(selected < 0) {
			selected = itemCount - 1;
		}

		recalcPages();
	}

	public final void paint(Graphics g) {
		// The parent is drawn first, so the popup covers it.
		parentScreen.paint(g);
		g.translate(left, top);
		UiDrawer.drawFrame(g, 0, 0, width, height - 20, 14830356, 5512199, 0);

		int tabY = 25;
		for(int tab = 0; tab < itemCount; ++tab) {
			if(tab == selected) {
				UiDrawer.drawFrame(g, 5, tabY, 60, 20, 15203124, 5512199, 2, 2);
				GardenImages.instance.drawVine(g, tab, 30, tabY, 0);
			} else {
				UiDrawer.drawFrame(g, 25, tabY, 50, 20, 16485684, 5512199, 1, 2);
				GardenImages.instance.drawVine(g, tab, 35, tabY, 0);
			}

			TextRenderer.drawText(g, "" + (tab + 1), 20, tabY + 2, 16776960, 0, 0);
			tabY += 20;
		}

		UiDrawer.drawFrame(g, 55, 5, 70, 25, 15203124, 5512199, 2, 0);
		TextRenderer.drawText(g, "Cửa hàng", 90, 6, 3801118, 5);
		UiDrawer.drawFrame(g, 55, 20, 145, 155, 16485684, 10627840, 1);
		if(items[selected] != null) {
			// Clips to the grid area and shifts it up by the scroll offset.
			g.setClip(0, 25, width, 144);
			g.translate(0, -Viewport.offsetY);
			int cursorX = 0;
			int cursorY = 0;
			int cellCount = rows * columns;

			for(int index = 0; index < cellCount; ++index) {
				int column = index % columns;
				int row = index / columns;
				int cellX = 60 + cellSize * column + column * 2;
				int cellY = 30 + cellSize * row + row * 2;
				UiDrawer.drawCell(g, cellX, cellY, cellSize);
				if(index == cursor) {
					g.setColor(2293623);
					g.fillRect(cellX + 1, cellY + 1, cellSize - 2, cellSize - 2);
					cursorX = cellX;
					cursorY = cellY;
				}

				// Cells past the end of the list stay empty, up to the minRows rows.
				if(index < items[selected].size()) {
					((InventoryEntry)items[selected].elementAt(index)).paintIcon(g, cellX + cellSize / 2, cellY + cellSize / 2);
				}
			}

			// Removes all translation, so the later drawing places itself with left and top.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			// The detail of the entry under the cursor is drawn just below its cell, allowing for
			// scrolling.
			if(cursor < items[selected].size()) {
				((InventoryEntry)items[selected].elementAt(cursor)).paintDetail(g, left + cursorX, top + cursorY + cellSize - Viewport.offsetY);
			}

			if(active) {
				InventoryEntry entry = (InventoryEntry)items[selected].elementAt(cursor);
				if(entry instanceof Item) {
					g.translate(-g.getTranslateX(), -g.getTranslateY());
					int panelLeft = left;
					int panelY = GameCanvas.screenHeight - 40;
					g.setClip(panelLeft, panelY - 100, width, 60);
					UiDrawer.drawBackdrop(g, panelLeft + (width >> 2), panelY - 100, width / 2, 60);
					panelY -= 70;
					int iconX = panelLeft + (width >> 2) + 20;
					Item item = (Item)entry;
					item.paintIcon(g, iconX, panelY);
					String amount = "" + quantity;
					int textX = panelLeft + (width >> 1) + 10;
					int textWidth = TextRenderer.font.stringWidth(amount);
					TextRenderer.drawText(g, amount, textX, panelY - 25, 16776960, 0, 1);
					UiDrawer.drawTag(g, textX - 10 - (textWidth >> 1), panelY - 25, textWidth + 20, blink);
					// Switches between 2 and 0, so the tag alternates on each frame.
					blink = 2 - blink;
					// Totals are the unit price times the quantity: a price of 15 with quantity 4
					// shows 60. Tab 6 hides them.
					if(item.prices[0] > 0 && selected != 6) {
						TextRenderer.drawText(g, "" + item.prices[0] * quantity + " " + "Gold", textX, panelY - 10, 16776960, 0, 1);
					}

					if(item.prices[1] > 0 && selected != 6) {
						TextRenderer.drawText(g, "" + item.prices[1] * quantity + " " + "Dina", textX, panelY + 5, 16776960, 0, 1);
					}
				}
			}
		}

		// Drawn last, so whatever BaseScreen paints lies above the panel.
		super.paint(g);
	}
}
