package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * Reads the server's messages and hands each to the model and the screens. Payloads, by type:
 * 1 player (id, userId, playerId, name, account, gold, dina); 2 item groups (byte n, n x group,
 * name, version); 3 one group's catalog (group, short n, entries as its RMS record); 4 stock
 * (short n, n x kind, short id, short count, name); 5 friends and 14 the room (byte n, n x player);
 * 6 a garden (owner id, owner name, byte n, n x short code, byte stage, ready); 8 money (gold, dina);
 * 9 and 10 an item added or used (kind, short id, short count); 11 a notice; 12 the result of a
 * sent message; 13 a message (from id, from name, text); 15 the tables (zones, tables, a byte of
 * players each); 16 a table opened (zone, table, host, bet, title, info, byte n, n x player);
 * 17 a round starts (first player, short seconds); 20 a mark (row, col, symbol, player); 22 a turn
 * (player); 23 game over (winner); 24 chat (sender, type, text). A player is id, userId, playerId,
 * name.
 */
public class MessageHandler {

	public void handleMessage(ByteStream message) {
		DataInputStream in = message.getInput();
		GameDataStore store = GameDataStore.getInstance();
		try {
			switch (message.type) {
			case 1:
				FriendInfo me = readPlayer(in);
				me.account = in.readUTF();
				me.money[0] = in.readInt();
				me.money[1] = in.readInt();
				SkyGardenMidlet.m_myPlayerInfo = me;
				break;
			case 2:
				Vector groups = new Vector();
				for (int n = in.readByte(); n > 0; --n) {
					SpecialItemInfo group = new SpecialItemInfo();
					group.group = in.readByte();
					group.name = in.readUTF();
					group.version = in.readInt();
					groups.addElement(group);
				}
				store.syncItemGroups(groups);
				break;
			case 3:
				readCatalog(in, store);
				break;
			case 4:
				Vector stocks = new Vector();
				for (int n = in.readShort(); n > 0; --n) {
					PendingItem stock = newStock(in.readByte(), in.readShort());
					stock.count = in.readShort();
					stock.name = in.readUTF();
					stocks.addElement(stock);
				}
				store.classifyItems(stocks);
				break;
			case 5:
				store.friends = readPlayers(in);
				break;
			case 6:
				readGarden(in);
				break;
			case 8:
				SkyGardenMidlet.m_myPlayerInfo.money[0] = in.readInt();
				SkyGardenMidlet.m_myPlayerInfo.money[1] = in.readInt();
				break;
			case 9:
				store.addItem(in.readByte(), in.readShort(), in.readShort());
				SessionState.getInstance().dirty = true;
				break;
			case 10:
				store.consumeItem(in.readByte(), in.readShort(), in.readShort());
				SessionState.getInstance().dirty = true;
				break;
			case 11:
				GameCanvas.showMessage(in.readUTF());
				break;
			case 12:
				SendResultSource.getInstance().onResult(in.readBoolean());
				break;
			case 13:
				in.readInt();
				String text = in.readUTF() + ": " + in.readUTF();
				MessageManager.getInstance().messages.addElement(text);
				GardenScreen.receivedMessages.addElement(text);
				GomokuScreen.getInstance().showMessage(text);
				break;
			case 14:
				FriendsPanel.getInstance().room.players = toArray(readPlayers(in));
				break;
			case 15:
				BetPanel.getInstance().table.setTables(in.readByte(), in.readByte(), in);
				break;
			case 16:
				byte zone = in.readByte();
				byte table = in.readByte();
				int hostId = in.readInt();
				int bet = in.readInt();
				String title = in.readUTF();
				String info = in.readUTF();
				GomokuScreen.getInstance().open(zone, table, readPlayers(in), hostId, bet, title, info);
				break;
			case 17:
				GomokuScreen.getInstance().startGame(in.readInt(), in.readShort());
				break;
			case 20:
				GomokuScreen.getInstance().placeMark(in.readByte(), in.readByte(), in.readByte(), in.readInt());
				break;
			case 22:
				GomokuScreen.getInstance().setTurn(in.readInt());
				break;
			case 23:
				GomokuScreen.getInstance().startTurn(in.readInt(), true);
				break;
			case 24:
				GomokuScreen.getInstance().showText(in.readInt(), in.readByte(), in.readUTF());
				break;
			default:
				System.out.println("unknown message " + message.type);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static FriendInfo readPlayer(DataInputStream in) throws IOException {
		FriendInfo player = new FriendInfo();
		player.id = in.readInt();
		player.userId = in.readInt();
		player.playerId = in.readInt();
		player.name = in.readUTF();
		return player;
	}

	private static Vector readPlayers(DataInputStream in) throws IOException {
		Vector players = new Vector();
		for (int n = in.readByte(); n > 0; --n) {
			players.addElement(readPlayer(in));
		}
		return players;
	}

	static FriendInfo[] toArray(Vector players) {
		FriendInfo[] array = new FriendInfo[players.size()];
		players.copyInto(array);
		return array;
	}

	/**
	 * The stock class of the kind.
	 */
	private static PendingItem newStock(int kind, int id) {
		PendingItem stock;
		switch (kind) {
		case 0:
			stock = new FlowerStock();
			break;
		case 1:
			stock = new PotStock();
			break;
		case 2:
			stock = new AnimalStock(id);
			break;
		case 3:
			stock = new ToyStock();
			break;
		case 4:
			stock = new WormStock();
			break;
		case 5:
			stock = new FertilizerStock();
			break;
		case 7:
			stock = new AvatarStock();
			break;
		default:
			stock = new PendingItem();
			stock.kind = kind;
		}
		stock.id = id;
		return stock;
	}

	/**
	 * The own garden is updated in place; another player's is shown over it.
	 */
	private static void readGarden(DataInputStream in) throws IOException {
		FriendInfo owner = new FriendInfo();
		owner.id = owner.userId = owner.playerId = in.readInt();
		owner.name = in.readUTF();
		GardenScreen garden = GardenScreen.own;
		if (owner.id != SkyGardenMidlet.m_myPlayerInfo.id) {
			garden = new GardenScreen(owner);
			GameCanvas.pushScreen(garden);
		}
		int n = in.readByte();
		for (int i = 0; i < n; ++i) {
			Crop crop = garden.plots[i].item;
			crop.code = in.readShort();
			crop.stage = in.readByte();
			crop.ready = in.readBoolean();
		}
		if (GameCanvas.activeDialog != null && GameCanvas.activeDialog.item == null) {
			GameCanvas.closeDialog();
		}
	}

	/**
	 * Each group's entries in the field order of its RMS record.
	 */
	private static void readCatalog(DataInputStream in, GameDataStore store) throws IOException {
		int group = in.readByte();
		Vector list = new Vector();
		for (int n = in.readShort(); n > 0; --n) {
			switch (group) {
			case 0:
				CropItem flower = new CropItem();
				flower.group = in.readByte();
				flower.id = in.readShort();
				flower.name = in.readUTF();
				flower.tier = in.readShort();
				flower.level = in.readShort();
				readPrices(in, flower);
				flower.growTime = in.readShort();
				flower.wormId = in.readShort();
				flower.harvestGold = in.readInt();
				flower.rank = in.readShort();
				flower.sellPrice = in.readShort();
				flower.seedCost = in.readShort();
				list.addElement(flower);
				break;
			case 1:
				StatsPanel pot = new StatsPanel();
				pot.group = in.readByte();
				pot.id = in.readShort();
				pot.name = in.readUTF();
				pot.tier = in.readShort();
				readPrices(in, pot);
				pot.type = in.readByte();
				pot.level = in.readShort();
				pot.growthBonus = in.readShort();
				pot.cost = in.readInt();
				pot.powerBonus = in.readShort();
				pot.rank = in.readShort();
				pot.dropPercent = in.readShort();
				pot.expPercent = in.readShort();
				pot.goldPercent = in.readShort();
				list.addElement(pot);
				break;
			case 2:
				AnimalInfo animal = new AnimalInfo();
				animal.group = in.readByte();
				animal.id = in.readByte();
				animal.name = in.readUTF();
				readPrices(in, animal);
				animal.capacity = in.readShort();
				animal.rank = in.readShort();
				animal.rarity = in.readByte();
				animal.growSeconds = in.readShort();
				animal.maxLevel = in.readByte();
				list.addElement(animal);
				break;
			case 5:
				FertilizerInfo fertilizer = new FertilizerInfo();
				fertilizer.group = in.readByte();
				fertilizer.id = in.readByte();
				fertilizer.tier = in.readShort();
				fertilizer.name = in.readUTF();
				fertilizer.type = in.readByte();
				readPrices(in, fertilizer);
				fertilizer.rank = in.readShort();
				list.addElement(fertilizer);
				break;
			case 6:
				SpecialItemInfo special = new SpecialItemInfo();
				special.group = in.readByte();
				special.id = in.readByte();
				special.name = in.readUTF();
				list.addElement(special);
				break;
			default:
				Item item = group == 3 ? new ToyInfo() : group == 4 ? new ItemInfoPanel() : new AvatarInfo();
				item.group = in.readByte();
				item.id = in.readByte();
				item.tier = in.readShort();
				item.name = in.readUTF();
				readPrices(in, item);
				if (group != 7) {
					item.rank = in.readShort();
				}
				list.addElement(item);
			}
		}
		switch (group) {
		case 0:
			store.saveFlowers(list);
			break;
		case 1:
			store.savePots(list);
			break;
		case 2:
			store.saveAnimals(list);
			break;
		case 3:
			store.saveToys(list);
			break;
		case 4:
			store.saveWorms(list);
			break;
		case 5:
			store.saveFertilizers(list);
			break;
		case 6:
			store.saveSpecialItems(list);
			break;
		case 7:
			store.saveAvatars(list);
			break;
		}
	}

	private static void readPrices(DataInputStream in, Item item) throws IOException {
		item.prices[0] = in.readInt();
		item.prices[1] = in.readInt();
	}
}
