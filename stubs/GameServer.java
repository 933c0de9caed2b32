/*
 * GameServer - a plain stand-in for the game's server, for running and testing the
 * MIDlet on this machine. It is NOT the real server: it speaks the packet layouts the
 * client expects, keeps real per-connection state (money, stock, garden, friends, one
 * caro table, whose second player's moves a simple bot makes) and starts from small fixed
 * demo data.
 *
 * Listens on 127.0.0.1 only:  java stubs/GameServer.java [port] [--bump G]...   (port 7070 by default;
 * "--bump G" raises the version of item group G by one, may repeat).
 * Frames both ways: 1 byte type, 2-byte big-endian unsigned length, then the payload,
 * whose fields use DataOutputStream / DataInputStream encodings.
 */
import java.io.*;
import java.net.*;
import java.util.*;

public class GameServer {

    // ---------------------------------------------------------------- demo data

    static final int PLOTS = 12, SIZE = 18, ZONES = 3, TABLES_PER_ZONE = 4;
    static final int PLAYER_ID = 101;
    static final String[] GROUP_NAMES =
        {"Hoa", "Chậu", "Thú", "Đồ chơi", "Sâu", "Phân bón", "Đặc biệt", "Hình đại diện"};

    /** A person on the wire: id = userId = playerId in this stand-in. */
    static final class Person {
        final int id; final String name;
        Person(int id, String name) { this.id = id; this.name = name; }
    }

    static final Person MINH = new Person(201, "Minh");
    static final Person LAN = new Person(202, "Lan");

    /** One catalog entry. Wire fields not kept here are derived from these. */
    static final class Item {
        final int group, id, tier, price0, price1, wormId, harvestGold; final String name;
        Item(int group, int id, String name, int tier, int price0, int price1, int wormId, int harvestGold) {
            this.group = group; this.id = id; this.name = name; this.tier = tier;
            this.price0 = price0; this.price1 = price1; this.wormId = wormId; this.harvestGold = harvestGold;
        }
    }

    static final List<Item> CATALOG = Arrays.asList(
        new Item(0, 1, "Hoa Hồng", 1, 20, 0, 41, 50),
        new Item(0, 2, "Hoa Cúc", 2, 30, 1, 0, 80),
        new Item(0, 3, "Hoa Lan", 3, 0, 2, 42, 150),
        new Item(1, 11, "Chậu đất", 1, 100, 0, 0, 0),
        new Item(1, 12, "Chậu sứ", 2, 0, 3, 0, 0),
        new Item(2, 21, "Mèo", 1, 200, 0, 0, 0),
        new Item(2, 22, "Chó", 2, 300, 2, 0, 0),
        new Item(3, 31, "Quả bóng", 1, 50, 0, 0, 0),
        new Item(3, 32, "Gấu bông", 2, 0, 1, 0, 0),
        new Item(4, 41, "Sâu xanh", 1, 10, 0, 0, 0),
        new Item(4, 42, "Sâu vàng", 2, 20, 1, 0, 0),
        new Item(5, 51, "Phân hữu cơ", 1, 15, 0, 0, 0),
        new Item(5, 52, "Phân thần kỳ", 2, 0, 1, 0, 0),
        new Item(6, 61, "Hộp quà", 1, 0, 0, 0, 0),
        new Item(7, 71, "Mũ rơm", 1, 100, 0, 0, 0),
        new Item(7, 72, "Áo dài", 2, 0, 2, 0, 0));

    static Item findItem(int group, int id) {
        for (Item it : CATALOG) if (it.group == group && it.id == id) return it;
        return null;
    }

    /** One stock line of the player: kind = item group. */
    static final class Stock {
        final int kind, id; final String name; int count;
        Stock(int kind, int id, int count) {
            this.kind = kind; this.id = id; this.count = count;
            Item it = findItem(kind, id);
            this.name = it == null ? ("#" + id) : it.name;
        }
    }

    /** Twelve plots: code (flower id, 0 empty, -49 withered), stage, ready. */
    static final class Garden {
        final short[] code = new short[PLOTS];
        final byte[] stage = new byte[PLOTS];
        final boolean[] ready = new boolean[PLOTS];
        Garden set(int plot, int c, int s, boolean r) {
            code[plot] = (short) c; stage[plot] = (byte) s; ready[plot] = r; return this;
        }
    }

    /** Small fixed gardens for the people that can be visited. */
    static Garden gardenOf(int personId) {
        if (personId == MINH.id) return new Garden().set(0, 2, 3, true).set(1, 3, 2, false).set(4, 1, 1, false);
        if (personId == LAN.id) return new Garden().set(0, 3, 3, true).set(1, 1, 0, false).set(2, -49, 0, false);
        return null;
    }

    // ---------------------------------------------------------------- server

    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final ServerSocket serverSocket;
    private final int[] versions = new int[GROUP_NAMES.length];
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private volatile boolean running = true;
    private Thread acceptThread;
    private int connectionCount;

    private GameServer(int port, int[] bumpedGroups) throws IOException {
        Arrays.fill(versions, 1);
        for (int g : bumpedGroups == null ? new int[0] : bumpedGroups) if (g >= 0 && g < versions.length) versions[g]++;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port); accept loop runs on a daemon thread. */
    public static GameServer start(int port, int[] bumpedGroups) {
        final GameServer s;
        try {
            s = new GameServer(port, bumpedGroups);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.log("listening on 127.0.0.1:" + s.port());
        s.acceptThread = new Thread(new Runnable() { public void run() { s.acceptLoop(); } }, "GameServer-accept");
        s.acceptThread.setDaemon(true);
        s.acceptThread.start();
        return s;
    }

    public int port() { return serverSocket.getLocalPort(); }

    public void stop() {
        running = false;
        try { serverSocket.close(); } catch (IOException ignored) { }
        synchronized (clients) {
            for (Socket c : clients) try { c.close(); } catch (IOException ignored) { }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = 7070;
        int[] bumps = new int[args.length];
        int nb = 0;
        for (int i = 0; i < args.length; i++) {
            if ("--bump".equals(args[i]) && i + 1 < args.length) bumps[nb++] = Integer.parseInt(args[++i]);
            else port = Integer.parseInt(args[i]);
        }
        GameServer s = start(port, Arrays.copyOf(bumps, nb));
        s.acceptThread.join();
    }

    void log(String line) {
        System.out.println(line);
        log.add(line);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket sock = serverSocket.accept();
                int n = ++connectionCount;   // only this thread counts
                clients.add(sock);
                Thread t = new Thread(new Client(sock, n), "GameServer-client-" + n);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) log("accept failed: " + e.getMessage());
            }
        }
    }

    static String q(String s) { return "\"" + s + "\""; }

    // ---------------------------------------------------------------- one connection

    private final class Client implements Runnable {
        final Socket sock; final int num;
        OutputStream out;

        // player state (fresh for every connection)
        final Person me = new Person(PLAYER_ID, "Hoa");
        int gold = 1000, dina = 10;
        final List<Stock> stock = new ArrayList<Stock>(Arrays.asList(new Stock(0, 1, 5), new Stock(0, 2, 2),
            new Stock(5, 51, 3), new Stock(3, 31, 1), new Stock(4, 41, 2), new Stock(1, 11, 1)));
        final List<Person> friends = new ArrayList<Person>(Arrays.asList(MINH));
        final List<Person> room = Arrays.asList(me, LAN);
        final Garden garden = new Garden().set(0, 1, 3, true).set(1, 2, 1, false).set(2, -49, 0, false);

        // caro table state: one table at a time; the challenged room player is the second player,
        // its moves played by a simple bot
        Person opponent;
        boolean tableOpen, gameRunning, playerTurn;
        int zone, table, bet;
        int[][] board = new int[SIZE][SIZE];

        Client(Socket sock, int num) { this.sock = sock; this.num = num; }

        public void run() {
            log("connect #" + num + " " + sock.getRemoteSocketAddress());
            try {
                DataInputStream in = new DataInputStream(sock.getInputStream());
                out = sock.getOutputStream();
                send(1, "player id=" + me.id + " name=" + q(me.name) + " gold=" + gold + " dina=" + dina,
                    me.id, me.id, me.id, me.name, "hoa01", gold, dina);
                List<Object> f = new ArrayList<Object>();
                f.add((byte) GROUP_NAMES.length);
                for (int g = 0; g < GROUP_NAMES.length; g++) { f.add((byte) g); f.add(GROUP_NAMES[g]); f.add(versions[g]); }
                send(2, "groups n=" + GROUP_NAMES.length + " versions=" + Arrays.toString(versions), f.toArray());
                while (true) {
                    int type;
                    try { type = in.readByte(); } catch (EOFException e) { break; }
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
                    try {
                        if (!handle(type, p, payload.length)) break;
                    } catch (EOFException e) {
                        log("recv " + type + " bad payload len=" + payload.length);
                    }
                }
            } catch (IOException e) {
                if (running) log("connection #" + num + " error: " + e.getMessage());
            } finally {
                try { sock.close(); } catch (IOException ignored) { }
                clients.remove(sock);
                log("disconnect #" + num);
            }
        }

        void recv(int type, String text) { log("recv " + type + " " + text); }

        /** Decodes and logs one packet, then acts on it; returns false when the connection should close. */
        boolean handle(int type, DataInputStream p, int len) throws IOException {
            switch (type) {
                case -43: {
                    int group = p.readByte();
                    recv(type, "catalogReq group=" + group);
                    sendCatalog(group);
                    break; }
                case -7: {
                    int id = p.readInt();
                    recv(type, "playerReq playerId=" + id);
                    sendStock(); sendPeople(5, "friends", friends); sendPeople(14, "room", room); sendOwnGarden();
                    send(18, "info18", (byte) 1, (byte) 2, 0, false, (byte) 1, (byte) 1);
                    send(19, "info19", (byte) 0, (byte) 0);
                    send(21, "info21", (byte) 0, (byte) 0, false, (byte) 0, (byte) 0, (byte) 0, "Chào mừng");
                    break; }
                case -17: {
                    int plot = p.readShort(), value = p.readShort();
                    recv(type, "clearPlot plot=" + plot + " value=" + value);
                    if (plot >= 0 && plot < PLOTS && garden.code[plot] != 0) garden.set(plot, 0, 0, false);
                    sendOwnGarden();
                    break; }
                case -18: {
                    int plot = p.readShort(), itemId = p.readShort();
                    recv(type, "useItem plot=" + plot + " item=" + itemId);
                    useItem(plot, itemId);
                    break; }
                case -44: recv(type, "harvestAll"); harvestAll(); break;
                case -31: {
                    int id = p.readInt();
                    recv(type, "visitGarden friend=" + id);
                    Garden g = gardenOf(id);
                    if (id == me.id) sendOwnGarden();
                    else if (g == null) notice("Không tìm thấy người chơi");
                    else sendGarden(id, id == MINH.id ? MINH.name : LAN.name, g);
                    break; }
                case -12: {
                    int userId = p.readInt(), value = p.readShort();
                    recv(type, "invite user=" + userId + " value=" + value);
                    break; }
                case -32: {
                    int id = p.readInt();
                    recv(type, "addFriend id=" + id);
                    Person who = find(room, id);
                    if (who == null || who == me || find(friends, id) != null) { notice("Không thể kết bạn"); break; }
                    friends.add(who);
                    sendPeople(5, "friends", friends);
                    notice("Đã kết bạn với " + who.name);
                    break; }
                case -14: {
                    int kind = p.readByte(), itemId = p.readShort(), qty = p.readShort(), cur = p.readByte();
                    recv(type, "buy kind=" + kind + " item=" + itemId + " qty=" + qty + " currency=" + cur);
                    buy(kind, itemId, qty, cur);
                    break; }
                case -63: {
                    int itemId = p.readShort(), slot = p.readShort(), qty = p.readShort();
                    recv(type, "sell item=" + itemId + " slot=" + slot + " qty=" + qty);
                    sell(slot, itemId, qty);
                    break; }
                case -41:
                    recv(type, "payment");
                    if (gold < 500) { notice("Không đủ tiền"); break; }
                    gold -= 500; dina += 5;
                    sendMoney();
                    notice("Thanh toán thành công");
                    break;
                case -34: {
                    int id = p.readInt(); String text = p.readUTF();
                    recv(type, "message friend=" + id + " text=" + q(text));
                    Person f = find(friends, id);
                    boolean ok = f != null && text.trim().length() > 0;
                    send(12, "sendResult ok=" + ok, ok);
                    String reply = "Đã nhận: " + text;
                    if (ok) send(13, "inbox from=" + f.id + " text=" + q(reply), f.id, f.name, reply);
                    break; }
                case -1: {
                    String account = p.readUTF(), friendId = p.readUTF(), amount = p.readUTF();
                    recv(type, "sendMoney account=" + q(account) + " friend=" + q(friendId) + " amount=" + q(amount));
                    transferMoney(friendId, amount);
                    break; }
                case -53: {
                    String account = p.readUTF(), itemId = p.readUTF(), itemName = p.readUTF(), text = p.readUTF();
                    int qty = p.readByte();
                    recv(type, "giveItem account=" + q(account) + " item=" + q(itemId) + " name=" + q(itemName)
                        + " text=" + q(text) + " qty=" + qty);
                    giveItem(itemId, text, qty);
                    break; }
                case -39: recv(type, "tablesReq"); sendTables(); break;
                case 5: {
                    int z = p.readShort(), t = p.readShort(), b = p.readInt();
                    recv(type, "openTable zone=" + z + " table=" + t + " bet=" + b);
                    if (z < 0 || z >= ZONES || t < 0 || t >= TABLES_PER_ZONE) { notice("Bàn không hợp lệ"); break; }
                    if (b <= 0 || b > gold) { notice("Tiền cược không hợp lệ"); break; }
                    tableOpen = true; gameRunning = false; zone = z; table = t; bet = b;
                    sendGameOpen(false);
                    break; }
                case 9: {
                    int z = p.readShort(), t = p.readShort(); String index = p.readUTF();
                    recv(type, "challenge zone=" + z + " table=" + t + " index=" + q(index));
                    if (!tableOpen || z != zone || t != table) { notice("Bàn không hợp lệ"); break; }
                    if (bet > gold) { notice("Tiền cược không hợp lệ"); break; }
                    int i = -1;
                    try { i = Integer.parseInt(index.trim()); } catch (NumberFormatException ignored) { }
                    if (i < 0 || i >= room.size() || room.get(i) == me) { notice("Không có người chơi này"); break; }
                    opponent = room.get(i);
                    board = new int[SIZE][SIZE];
                    gameRunning = true; playerTurn = true;
                    sendGameOpen(true);
                    send(17, "gameStart first=" + me.id + " time=30", me.id, (short) 30);
                    break; }
                case 18: {
                    int z = p.readShort(), t = p.readShort(), row = p.readShort(), col = p.readShort();
                    recv(type, "move zone=" + z + " table=" + t + " row=" + row + " col=" + col);
                    move(row, col);
                    break; }
                case 3: {
                    int z = p.readShort(), t = p.readShort(); String text = p.readUTF();
                    recv(type, "chat zone=" + z + " table=" + t + " text=" + q(text));
                    send(24, "chat from=" + me.id + " text=" + q(text), me.id, (byte) 0, text);
                    break; }
                case 4: {
                    int z = p.readShort(), t = p.readShort();
                    recv(type, "leaveTable zone=" + z + " table=" + t);
                    tableOpen = false; gameRunning = false;
                    break; }
                case -4: recv(type, "logout"); return false;
                default: recv(type, "unknown len=" + len);
            }
            return true;
        }

        // ------------------------------------------------------------ actions

        void useItem(int plot, int itemId) throws IOException {
            Stock s = findStock(0, itemId);
            if (s == null) s = findStock(5, itemId);
            if (s == null) { notice("Không có vật phẩm này"); return; }
            if (plot < 0 || plot >= PLOTS) { notice("Không dùng được ở đây"); return; }
            if (s.kind == 0) {
                if (garden.code[plot] != 0) { notice("Ô đất đã có cây"); return; }
                garden.set(plot, itemId, 0, false);
            } else {
                if (garden.code[plot] <= 0 || garden.ready[plot]) { notice("Không dùng được ở đây"); return; }
                garden.set(plot, garden.code[plot], 3, true);
            }
            take(s, 1);
            sendItemUse(s.kind, s.id, 1);
            sendOwnGarden();
        }

        void harvestAll() throws IOException {
            int readyCount = 0, earned = 0;
            for (int i = 0; i < PLOTS; i++) if (garden.ready[i]) readyCount++;
            if (readyCount == 0) { notice("Chưa có hoa đến thời kỳ thu hoạch"); return; }
            if (dina < 1) { notice("Không đủ dina"); return; }
            for (int i = 0; i < PLOTS; i++) {
                if (!garden.ready[i]) continue;
                Item flower = findItem(0, garden.code[i]);
                earned += flower == null ? 0 : flower.harvestGold;
                garden.set(i, 0, 0, false);
            }
            gold += earned;
            dina -= 1;
            sendMoney();
            sendOwnGarden();
            notice("Thu hoạch được " + earned + " Gold");
        }

        void buy(int kind, int itemId, int qty, int cur) throws IOException {
            Item it = findItem(kind, itemId);
            int price = it == null ? 0 : cur == 0 ? it.price0 : cur == 1 ? it.price1 : 0;
            if (price == 0 || qty <= 0) { notice("Không mua được vật phẩm này"); return; }
            int cost = price * qty;
            if ((cur == 0 ? gold : dina) < cost) { notice("Không đủ tiền"); return; }
            if (cur == 0) gold -= cost; else dina -= cost;
            Stock s = findStock(kind, itemId);
            if (s == null) stock.add(s = new Stock(kind, itemId, 0));
            s.count += qty;
            sendMoney();
            send(9, "itemAdd kind=" + kind + " item=" + itemId + " qty=" + qty, (byte) kind, (short) itemId, (short) qty);
            notice("Đã mua " + qty + " " + it.name);
        }

        void sell(int kind, int itemId, int qty) throws IOException {
            Stock s = findStock(kind, itemId);
            if (s == null || qty <= 0 || s.count < qty) { notice("Không đủ vật phẩm"); return; }
            Item it = findItem(kind, itemId);
            take(s, qty);
            gold += qty * (it == null ? 0 : it.price0 / 2);
            sendItemUse(kind, itemId, qty);
            sendMoney();
            notice("Đã bán " + qty + " " + s.name);
        }

        void transferMoney(String friendId, String amountText) throws IOException {
            Person f = null;
            int amount = 0;
            try {
                f = find(friends, Integer.parseInt(friendId.trim()));
                amount = Integer.parseInt(amountText.trim());
            } catch (NumberFormatException ignored) { }   // leaves f == null or amount == 0
            if (f == null || amount <= 0) { notice("Số tiền không hợp lệ"); return; }
            if (amount > gold) { notice("Không đủ tiền"); return; }
            gold -= amount;
            sendMoney();
            notice("Đã chuyển " + amount + " Gold đến " + f.name);
        }

        void giveItem(String itemIdText, String to, int qty) throws IOException {
            Person f = null;
            Stock s = null;
            for (Person p : friends)
                if (p.name.equalsIgnoreCase(to.trim()) || String.valueOf(p.id).equals(to.trim())) f = p;
            try {
                int id = Integer.parseInt(itemIdText.trim());
                for (Stock x : stock) if (x.id == id) s = x;
            } catch (NumberFormatException ignored) { }
            if (f == null || s == null || qty <= 0 || s.count < qty) { notice("Không tặng được vật phẩm"); return; }
            take(s, qty);
            sendItemUse(s.kind, s.id, qty);
            notice("Đã tặng " + s.name + " cho " + f.name);
        }

        void move(int row, int col) throws IOException {
            if (!gameRunning || !playerTurn || row < 0 || row >= SIZE || col < 0 || col >= SIZE
                    || board[row][col] != 0) {
                notice("Nước đi không hợp lệ");
                return;
            }
            board[row][col] = 2; playerTurn = false;
            sendMark(row, col, 2, me.id);
            if (fiveInRow(row, col)) { endGame(me.id, bet * 9 / 10); return; }
            int[] cell = botCell(row, col);
            if (cell == null) { gameRunning = false; sendGameOver(0); return; }   // board full: a draw
            board[cell[0]][cell[1]] = 1;
            sendMark(cell[0], cell[1], 1, opponent.id);
            if (fiveInRow(cell[0], cell[1])) { endGame(opponent.id, -bet); return; }
            playerTurn = true;
            send(22, "turn player=" + me.id, me.id);
        }

        void endGame(int winner, int goldChange) throws IOException {
            gameRunning = false;
            sendGameOver(winner);
            gold += goldChange;
            sendMoney();
        }

        /** First free neighbour of the player's last move, else the first free cell (row by row). */
        int[] botCell(int row, int col) {
            for (int dr = -1; dr <= 1; dr++)
                for (int dc = -1; dc <= 1; dc++) {
                    int r = row + dr, c = col + dc;
                    if (r >= 0 && r < SIZE && c >= 0 && c < SIZE && board[r][c] == 0) return new int[] {r, c};
                }
            for (int r = 0; r < SIZE; r++)
                for (int c = 0; c < SIZE; c++)
                    if (board[r][c] == 0) return new int[] {r, c};
            return null;
        }

        /** Five or more of the same symbol through (row, col) in any of the 4 directions. */
        boolean fiveInRow(int row, int col) {
            int[][] dirs = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
            for (int[] d : dirs)
                if (1 + count(row, col, d[0], d[1]) + count(row, col, -d[0], -d[1]) >= 5) return true;
            return false;
        }

        int count(int row, int col, int dr, int dc) {
            int n = 0, sym = board[row][col];
            for (int r = row + dr, c = col + dc; r >= 0 && r < SIZE && c >= 0 && c < SIZE && board[r][c] == sym;
                 r += dr, c += dc) n++;
            return n;
        }

        Stock findStock(int kind, int id) {
            for (Stock s : stock) if (s.kind == kind && s.id == id) return s;
            return null;
        }

        void take(Stock s, int n) {
            s.count -= n;
            if (s.count <= 0) stock.remove(s);
        }

        Person find(List<Person> list, int id) {
            for (Person p : list) if (p.id == id) return p;
            return null;
        }

        // ------------------------------------------------------------ sending

        /**
         * Sends one frame. Each field is written by its Java type:
         * Byte -> writeByte, Short -> writeShort, Integer -> writeInt, Boolean -> writeBoolean, String -> writeUTF.
         */
        void send(int type, String desc, Object... fields) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(buf);
            for (Object f : fields) {
                if (f instanceof Byte) d.writeByte((Byte) f);
                else if (f instanceof Short) d.writeShort((Short) f);
                else if (f instanceof Integer) d.writeInt((Integer) f);
                else if (f instanceof Boolean) d.writeBoolean((Boolean) f);
                else d.writeUTF((String) f);
            }
            byte[] b = buf.toByteArray();
            if (b.length > 0xFFFF) throw new IOException("payload too long: " + b.length);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(type); frame.write(b.length >> 8); frame.write(b.length);   // type, unsigned short length
            frame.write(b);
            out.write(frame.toByteArray());
            out.flush();
            log("send " + type + " " + desc);
        }

        void notice(String text) throws IOException { send(11, "notice text=" + q(text), text); }
        void sendMoney() throws IOException { send(8, "money gold=" + gold + " dina=" + dina, gold, dina); }

        void sendItemUse(int kind, int id, int qty) throws IOException {
            send(10, "itemUse kind=" + kind + " item=" + id + " qty=" + qty, (byte) kind, (short) id, (short) qty);
        }

        void sendMark(int row, int col, int symbol, int who) throws IOException {
            send(20, "mark row=" + row + " col=" + col + " symbol=" + symbol + " player=" + who,
                (byte) row, (byte) col, (byte) symbol, who);
        }

        void sendGameOver(int winner) throws IOException { send(23, "gameOver winner=" + winner, winner); }
        void addPerson(List<Object> f, Person p) { f.add(p.id); f.add(p.id); f.add(p.id); f.add(p.name); }

        /** FRIENDS(5) or ROOM(14): byte n, then n people. */
        void sendPeople(int type, String what, List<Person> people) throws IOException {
            List<Object> f = new ArrayList<Object>();
            f.add((byte) people.size());
            for (Person p : people) addPerson(f, p);
            send(type, what + " n=" + people.size(), f.toArray());
        }

        void sendStock() throws IOException {
            List<Object> f = new ArrayList<Object>();
            f.add((short) stock.size());
            for (Stock s : stock) { f.add((byte) s.kind); f.add((short) s.id); f.add((short) s.count); f.add(s.name); }
            send(4, "stock n=" + stock.size(), f.toArray());
        }

        void sendOwnGarden() throws IOException { sendGarden(me.id, me.name, garden); }

        void sendGarden(int ownerId, String ownerName, Garden g) throws IOException {
            List<Object> f = new ArrayList<Object>(Arrays.<Object>asList(ownerId, ownerName, (byte) PLOTS));
            for (int i = 0; i < PLOTS; i++) { f.add(g.code[i]); f.add(g.stage[i]); f.add(g.ready[i]); }
            send(6, "garden owner=" + ownerId + " plots=" + PLOTS, f.toArray());
        }

        void sendTables() throws IOException {
            List<Object> f = new ArrayList<Object>(Arrays.<Object>asList((byte) ZONES, (byte) TABLES_PER_ZONE));
            for (int z = 0; z < ZONES; z++)
                for (int t = 0; t < TABLES_PER_ZONE; t++)
                    f.add((byte) (tableOpen && z == zone && t == table ? (gameRunning ? 2 : 1) : 0));
            send(15, "tables zones=" + ZONES + " tables=" + TABLES_PER_ZONE, f.toArray());
        }

        void sendGameOpen(boolean withOpponent) throws IOException {
            List<Object> f = new ArrayList<Object>(Arrays.<Object>asList((byte) zone, (byte) table, me.id, bet,
                "Bàn " + (zone + 1) + "-" + (table + 1), "Cược " + bet, (byte) (withOpponent ? 2 : 1)));
            addPerson(f, me);
            if (withOpponent) addPerson(f, opponent);
            send(16, "gameOpen zone=" + zone + " table=" + table + " bet=" + bet + " players=" + (withOpponent ? 2 : 1),
                f.toArray());
        }

        /** CATALOG(3): byte group, short count, then each entry in the layout of its group. */
        void sendCatalog(int group) throws IOException {
            List<Object> f = new ArrayList<Object>();
            f.add((byte) group);
            f.add((short) 0);
            int n = 0;
            for (Item it : CATALOG) {
                if (it.group != group) continue;
                n++;
                byte g = (byte) group, id = (byte) it.id;
                short tier = (short) it.tier;
                switch (group) {
                    case 0: f.addAll(Arrays.<Object>asList(g, (short) it.id, it.name, tier, (short) 1, it.price0,
                        it.price1, (short) (60 * it.tier), (short) it.wormId, it.harvestGold, tier,
                        (short) (it.price0 / 2), (short) it.price0)); break;
                    case 1: f.addAll(Arrays.<Object>asList(g, (short) it.id, it.name, tier, it.price0, it.price1,
                        (byte) 0, (short) 1, (short) (5 * it.tier), it.price0, tier, tier,
                        (short) 5, (short) 10, (short) 10)); break;
                    case 2: f.addAll(Arrays.<Object>asList(g, id, it.name, it.price0, it.price1, (short) 3, tier,
                        (byte) it.tier, (short) 600, (byte) 5)); break;
                    case 3: case 4: f.addAll(Arrays.<Object>asList(g, id, tier, it.name, it.price0, it.price1,
                        tier)); break;
                    case 5: f.addAll(Arrays.<Object>asList(g, id, tier, it.name, (byte) (it.tier - 1), it.price0,
                        it.price1, tier)); break;
                    case 6: f.addAll(Arrays.<Object>asList(g, id, it.name)); break;
                    default: f.addAll(Arrays.<Object>asList(g, id, tier, it.name, it.price0, it.price1));
                }
            }
            f.set(1, (short) n);
            send(3, "catalog group=" + group + " count=" + n, f.toArray());
        }
    }
}
