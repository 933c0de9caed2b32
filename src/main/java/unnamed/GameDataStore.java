/*
 * Keeps the player's item stocks and the game's item catalogs, and caches each catalog in record
 * storage together with a version record for its group. syncItemGroups compares each server
 * version with the stored one. It loads current groups from storage and requests outdated ones;
 * each requested list later arrives through its save* method, which stores the list and then the
 * version and counts pendingWrites down. Once nothing is outstanding, refreshPlayerInfo runs
 * dispose over the loaded catalogs and sends the player request. classifyItems splits an incoming
 * inventory into per-kind stock lists named from the catalogs, and addItem and consumeItem edit
 * those lists, so catalogs must be loaded before stocks can be named or created.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import main.SkyGardenMidlet;

/**
 * A single shared store. getInstance hands out the one instance built when the class loads, and
 * the static request counter and version table belong to that instance's sync cycle.
 */
public final class GameDataStore {

    /**
     * Created eagerly, so getInstance never returns null, and the static refreshPlayerInfo reaches
     * the store through this field.
     */
    private static GameDataStore instance = new GameDataStore();

    // stock channels
    public Vector potStocks = new Vector();
    /**
     * The stock lists are keyed by kind, using the catalog group numbers (flowers 0, pots 1,
     * animals 2, toys 3, worms 4, fertilizers 5, avatars 7). classifyItems rebuilds them, and
     * addItem and consumeItem edit them in place.
     */
    public Vector flowerStocks = new Vector();
    public Vector animalStocks = new Vector();
    public Vector toyStocks = new Vector();
    public Vector fertilizerStocks = new Vector();
    public Vector wormStocks = new Vector();
    public Vector avatarStocks = new Vector();

    // the friends list (the server's friends message) and the type caches
    public Vector friends = null;
    public Vector animalCache = null;
    public Vector toyCache = null;
    public Vector wormCache = null;
    public Vector avatarCache = null;
    public Vector fertilizerCache = null;

    // item info channels
    private Vector animals = null;
    private Vector toys = null;
    private Vector pots = null;
    private Vector flowers = null;
    private Vector fertilizers = null;
    private Vector worms = null;
    /**
     * Group 6 has no stock list: classifyItems drops kind 6 entries, and addItem and consumeItem
     * ignore kind 6.
     */
    private Vector specialItems = null;
    private Vector avatars = null;

    /**
     * Number of item groups whose lists have been requested but not yet saved. syncItemGroups
     * resets it to 0 and adds one per group it re-requests, and every save* method subtracts one.
     * Only an exact value of 0 sends the player request, so a save that arrives without a matching
     * request leaves it negative and nothing is sent until the next sync resets it.
     */
    private static int pendingWrites = 0;
    /**
     * The version record of each requested group, by group, until its list is saved.
     */
    private static Hashtable requestedVersions = new Hashtable();
    /**
     * Static and public. The first dispose sets it and clearAllRecords clears it, so dispose does
     * its work once per cycle of stored data.
     */
    public static boolean disposed = false;

    public static GameDataStore getInstance() {
        return instance;
    }

    /**
     * Tolerates null. Otherwise it empties the vector in place, so every other holder of the same
     * vector also sees it empty.
     */
    public static void clearVector(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }

    /**
     * Walks each loaded catalog once per cycle. It calls release on animals, toys, fertilizers,
     * special items and avatars, and buildLines on pots, flowers and worms. A catalog that is
     * still null is skipped. A second call returns at once until clearAllRecords resets the flag.
     */
    public final void dispose() {
        if (disposed) {
            return;
        }
        // The flag is set before the loops, so a call made while the loops run returns without
        // repeating them.
        disposed = true;
        int count;
        if (this.animals != null) {
            count = this.animals.size();
            for (int i = 0; i < count; i++) {
                AnimalInfo item = (AnimalInfo) this.animals.elementAt(i);
                item.release();
            }
        }
        if (this.toys != null) {
            count = this.toys.size();
            for (int j = 0; j < count; j++) {
                ToyInfo item = (ToyInfo) this.toys.elementAt(j);
                item.release();
            }
        }
        if (this.pots != null) {
            count = this.pots.size();
            for (int k = 0; k < count; k++) {
                StatsPanel item = (StatsPanel) this.pots.elementAt(k);
                item.buildLines();
            }
        }
        if (this.flowers != null) {
            count = this.flowers.size();
            for (int l = 0; l < count; l++) {
                CropItem item = (CropItem) this.flowers.elementAt(l);
                item.buildLines();
            }
        }
        if (this.fertilizers != null) {
            count = this.fertilizers.size();
            for (int i1 = 0; i1 < count; i1++) {
                FertilizerInfo item = (FertilizerInfo) this.fertilizers.elementAt(i1);
                item.release();
            }
        }
        if (this.worms != null) {
            count = this.worms.size();
            for (int j1 = 0; j1 < count; j1++) {
                ItemInfoPanel item = (ItemInfoPanel) this.worms.elementAt(j1);
                item.buildLines();
            }
        }
        if (this.specialItems != null) {
            count = this.specialItems.size();
            for (int k1 = 0; k1 < count; k1++) {
                SpecialItemInfo item = (SpecialItemInfo) this.specialItems.elementAt(k1);
                item.release();
            }
        }
        if (this.avatars != null) {
            count = this.avatars.size();
            for (int l1 = 0; l1 < count; l1++) {
                AvatarInfo item = (AvatarInfo) this.avatars.elementAt(l1);
                item.release();
            }
        }
    }

    /**
     * Rebuilds the seven stock lists from an incoming inventory. Each entry goes to the list for
     * its kind and takes its name from the catalog entry with the same id when that catalog is
     * loaded and has one. Otherwise it keeps the name it arrived with.
     */
    public final void classifyItems(Vector incoming) {
        int count;
        PendingItem stock;
        // All seven lists are emptied before the loop, so an empty incoming vector clears every
        // stock.
        this.animalStocks.removeAllElements();
        this.potStocks.removeAllElements();
        this.flowerStocks.removeAllElements();
        this.toyStocks.removeAllElements();
        this.wormStocks.removeAllElements();
        this.fertilizerStocks.removeAllElements();
        this.avatarStocks.removeAllElements();
        count = incoming.size();
        for (int i = 0; i < count; i++) {

            stock = (PendingItem) incoming.elementAt(i);
            // Example: an entry of kind 3 with id 12 is appended to toyStocks, and if findToy(12)
            // returns an entry, its name replaces the entry's name. Kind 6 and any number not
            // listed match no case, so those entries are kept in no list.
            switch (stock.kind) {
                case 0:
                    this.flowerStocks.addElement(stock);
                    CropItem flowerInfo = this.findFlower(stock.id);
                    if (flowerInfo != null) {
                        stock.name = flowerInfo.name;
                    }
                    break;
                case 1:
                    this.potStocks.addElement(stock);
                    StatsPanel potInfo = this.findPot(stock.id);
                    if (potInfo != null) {
                        stock.name = potInfo.name;
                    }
                    break;
                case 2:
                    this.animalStocks.addElement(stock);
                    AnimalInfo animalInfo = this.findAnimal(stock.id);
                    if (animalInfo != null) {
                        stock.name = animalInfo.name;
                    }
                    break;
                case 3:
                    this.toyStocks.addElement(stock);
                    ToyInfo toyInfo = this.findToy(stock.id);
                    if (toyInfo != null) {
                        stock.name = toyInfo.name;
                    }
                    break;
                case 4:
                    this.wormStocks.addElement(stock);
                    ItemInfoPanel wormInfo = this.findWorm(stock.id);
                    if (wormInfo != null) {
                        stock.name = wormInfo.name;
                    }
                    break;
                case 5:
                    this.fertilizerStocks.addElement(stock);
                    FertilizerInfo fertInfo = this.findFertilizer(stock.id);
                    if (fertInfo != null) {
                        stock.name = fertInfo.name;
                    }
                    break;
                case 7:
                    this.avatarStocks.addElement(stock);
                    // For avatars the catalog id is copied along with the name.
                    AvatarInfo avatarInfo = this.findAvatar(stock.id);
                    if (avatarInfo != null) {
                        stock.name = avatarInfo.name;
                        stock.id = avatarInfo.id;
                    }
                    break;
            }
        }
        // incoming is emptied here, so the caller's vector is consumed and the entries stay
        // reachable only through the stock lists.
        incoming.removeAllElements();
    }

    /**
     * Subtracts quantity from a stock of the given kind whose id matches, and removes that entry
     * once its count reaches zero or below. Kinds 2 and 6 change nothing, and an id with no stock
     * is ignored. Example: a toy stock with count 3 and quantity 2 is left at 1; quantity 3 or
     * more removes the entry.
     */
    public final void consumeItem(int itemType, int itemId, int quantity) {
        int count;

        switch (itemType) {
            case 0:
                count = this.flowerStocks.size();
                for (int j = 0; j < count; j++) {
                    FlowerStock stock = (FlowerStock) this.flowerStocks.elementAt(j);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            // The break after removal matters because count was taken before the
                            // vector shrank. Continuing to that old bound would index past the end
                            // of the shortened vector.
                            this.flowerStocks.removeElementAt(j);
                            break;
                        }
                    }
                }
                break;

            case 1:
                count = this.potStocks.size();
                for (int k = 0; k < count; k++) {
                    PotStock stock = (PotStock) this.potStocks.elementAt(k);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            this.potStocks.removeElementAt(k);
                            break;
                        }
                    }
                }
                break;

            case 2:
                break;

            case 3:
                count = this.toyStocks.size();
                for (int m = 0; m < count; m++) {
                    ToyStock stock = (ToyStock) this.toyStocks.elementAt(m);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            this.toyStocks.removeElementAt(m);
                            break;
                        }
                    }
                }
                break;

            case 4:
                count = this.wormStocks.size();
                for (int n = 0; n < count; n++) {
                    WormStock stock = (WormStock) this.wormStocks.elementAt(n);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            this.wormStocks.removeElementAt(n);
                            break;
                        }
                    }
                }
                break;

            case 5:
                count = this.fertilizerStocks.size();
                for (int i1 = 0; i1 < count; i1++) {
                    FertilizerStock stock = (FertilizerStock) this.fertilizerStocks.elementAt(i1);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            this.fertilizerStocks.removeElementAt(i1);
                            break;
                        }
                    }
                }
                break;

            case 6:
                break;

            case 7:
                count = this.avatarStocks.size();
                for (int k1 = 0; k1 < count; k1++) {
                    AvatarStock stock = (AvatarStock) this.avatarStocks.elementAt(k1);
                    if (stock.id == itemId) {
                        stock.count -= quantity;
                        if (stock.count <= 0) {
                            this.avatarStocks.removeElementAt(k1);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds quantity to an existing stock of that kind, or else builds a new stock from the catalog
     * entry with that id. If the catalog is not loaded or lacks the id, nothing is added. Animals
     * and avatars are held singly: an existing entry is left unchanged, and a new one always
     * starts at count 1 whatever quantity is. Kind 6 is ignored.
     */
    public final void addItem(int itemType, int itemId, int quantity) {
        int count;
        boolean found;

        switch (itemType) {
            case 0:
                found = false;
                count = this.flowerStocks.size();
                for (int j = 0; j < count; j++) {
                    FlowerStock stock = (FlowerStock) this.flowerStocks.elementAt(j);
                    if (stock.id == itemId) {
                        stock.count += quantity;
                        found = true;
                        break;
                    }
                }
                // A new stock needs a catalog entry. Without one the call ends with no stock and
                // no error.
                if (!found) {
                    CropItem flowerInfo = this.findFlower(itemId);
                    if (flowerInfo != null) {
                        // Flower stocks carry copies of the catalog's harvestGold, wormId,
                        // seedCost and growTime, so later reads of the stock do not need the
                        // catalog.
                        FlowerStock newStock = new FlowerStock();
                        newStock.id = itemId;
                        newStock.count = quantity;
                        newStock.harvestGold = flowerInfo.harvestGold;
                        newStock.name = flowerInfo.name;
                        newStock.wormId = flowerInfo.wormId;
                        newStock.seedCost = flowerInfo.seedCost;
                        newStock.growTime = flowerInfo.growTime;
                        this.flowerStocks.addElement(newStock);
                    }
                }
                break;

            case 1:
                found = false;
                count = this.potStocks.size();
                for (int m = 0; m < count; m++) {
                    PotStock stock = (PotStock) this.potStocks.elementAt(m);
                    if (stock.id == itemId) {
                        stock.count += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    StatsPanel potInfo = this.findPot(itemId);
                    if (potInfo != null) {
                        PotStock newStock = new PotStock();
                        newStock.count = quantity;
                        newStock.id = itemId;
                        newStock.name = potInfo.name;
                        this.potStocks.addElement(newStock);
                    }
                }
                break;

            // An animal that is already held ends the call at once; quantity is never used for
            // animals.
            case 2:
                count = this.animalStocks.size();
                for (int n = 0; n < count; n++) {
                    AnimalStock stock = (AnimalStock) this.animalStocks.elementAt(n);
                    if (stock.id == itemId) {
                        return;
                    }
                }
                AnimalInfo animalInfo = this.findAnimal(itemId);
                if (animalInfo != null) {
                    AnimalStock newStock = new AnimalStock(itemId);
                    newStock.id = itemId;
                    newStock.count = 1;
                    newStock.name = animalInfo.name;
                    // Capacity comes from the catalog entry, the same field loadAnimals reads as a
                    // short.
                    newStock.capacity = animalInfo.capacity;
                    this.animalStocks.addElement(newStock);
                }
                break;

            case 3:
                found = false;
                count = this.toyStocks.size();
                for (int i1 = 0; i1 < count; i1++) {
                    ToyStock stock = (ToyStock) this.toyStocks.elementAt(i1);
                    if (stock.id == itemId) {
                        stock.count += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ToyInfo toyInfo = this.findToy(itemId);
                    if (toyInfo != null) {
                        ToyStock newStock = new ToyStock();
                        newStock.id = itemId;
                        newStock.count = quantity;
                        newStock.name = toyInfo.name;
                        this.toyStocks.addElement(newStock);
                    }
                }
                break;

            case 4:
                found = false;
                count = this.wormStocks.size();
                for (int j1 = 0; j1 < count; j1++) {
                    WormStock stock = (WormStock) this.wormStocks.elementAt(j1);
                    if (stock.id == itemId) {
                        stock.count += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ItemInfoPanel wormInfo = this.findWorm(itemId);
                    if (wormInfo != null) {
                        WormStock newStock = new WormStock();
                        newStock.id = itemId;
                        newStock.count = quantity;
                        newStock.name = wormInfo.name;
                        this.wormStocks.addElement(newStock);
                    }
                }
                break;

            case 5:
                found = false;
                count = this.fertilizerStocks.size();
                for (int k1 = 0; k1 < count; k1++) {
                    FertilizerStock stock = (FertilizerStock) this.fertilizerStocks.elementAt(k1);
                    if (stock.id == itemId) {
                        stock.count += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    FertilizerInfo fertInfo = this.findFertilizer(itemId);
                    if (fertInfo != null) {
                        FertilizerStock newStock = new FertilizerStock();
                        newStock.id = itemId;
                        newStock.count = quantity;
                        newStock.name = fertInfo.name;
                        this.fertilizerStocks.addElement(newStock);
                    }
                }
                break;

            case 6:
                break;

            // Unlike the counted kinds, a matching avatar stock is only detected, not incremented.
            case 7:
                found = false;
                count = this.avatarStocks.size();
                for (int l1 = 0; l1 < count; l1++) {
                    AvatarStock stock = (AvatarStock) this.avatarStocks.elementAt(l1);
                    if (stock.id == itemId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    AvatarInfo avatarInfo = this.findAvatar(itemId);
                    if (avatarInfo != null) {
                        AvatarStock newStock = new AvatarStock();
                        newStock.id = itemId;
                        newStock.count = 1;
                        newStock.name = avatarInfo.name;
                        this.avatarStocks.addElement(newStock);
                    }
                }
                break;
        }
    }

    /**
     * The catalog getters return the store's own vectors, not copies. They are null until loaded
     * or received, and a later save* for the same group empties the vector a caller may still be
     * holding.
     */
    public final Vector getAnimals() {
        return this.animals;
    }

    public final Vector getToys() {
        return this.toys;
    }

    public final Vector getPots() {
        return this.pots;
    }

    public final Vector getFlowers() {
        return this.flowers;
    }

    public final Vector getFertilizers() {
        return this.fertilizers;
    }

    public final Vector getWorms() {
        return this.worms;
    }

    public final Vector getAvatars() {
        return this.avatars;
    }

    public final Vector getSpecialItems() {
        return this.specialItems;
    }

    /**
     * The lookups scan in order and return the first entry with a matching id. They return null
     * when nothing matches or the catalog is still null, which is how classifyItems and addItem
     * end up leaving names unchanged or skipping a stock.
     */
    public final ToyInfo findToy(int id) {
        if (this.toys != null) {
            int count = this.toys.size();
            for (int i = 0; i < count; i++) {
                ToyInfo info = (ToyInfo) this.toys.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final AnimalInfo findAnimal(int id) {
        if (this.animals != null) {
            int count = this.animals.size();
            for (int i = 0; i < count; i++) {
                AnimalInfo info = (AnimalInfo) this.animals.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final ItemInfoPanel findWorm(int id) {
        if (this.worms != null) {
            int count = this.worms.size();
            for (int i = 0; i < count; i++) {
                ItemInfoPanel info = (ItemInfoPanel) this.worms.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final AvatarInfo findAvatar(int id) {
        if (this.avatars != null) {
            int count = this.avatars.size();
            for (int i = 0; i < count; i++) {
                AvatarInfo info = (AvatarInfo) this.avatars.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final FertilizerInfo findFertilizer(int id) {
        if (this.fertilizers != null) {
            int count = this.fertilizers.size();
            for (int i = 0; i < count; i++) {
                FertilizerInfo info = (FertilizerInfo) this.fertilizers.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final CropItem findFlower(int id) {
        if (this.flowers != null) {
            int count = this.flowers.size();
            for (int i = 0; i < count; i++) {
                CropItem info = (CropItem) this.flowers.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    public final StatsPanel findPot(int id) {
        if (this.pots != null) {
            int count = this.pots.size();
            for (int i = 0; i < count; i++) {
                StatsPanel info = (StatsPanel) this.pots.elementAt(i);
                if (info.id == id) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Takes the server's version records, one per group, and for each group either loads the
     * stored catalog or requests the list again. Example: if groups 0, 3 and 5 are outdated and
     * the rest current, three requests go out and pendingWrites ends at 3. The final
     * refreshPlayerInfo then sends nothing, and whichever of saveFlowers, saveToys and
     * saveFertilizers arrives last brings the count to 0 and sends the player request.
     */
    public final void syncItemGroups(Vector items) {
        // The count restarts here, so requests left from an earlier sync that never got a save no
        // longer hold back the player request.
        pendingWrites = 0;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            SpecialItemInfo serverItem = (SpecialItemInfo) items.elementAt(i);
            // group is a byte, so the record key is ItemType followed by its decimal value, for
            // example ItemType3. saveVersion builds the same key from an int group.
            SpecialItemInfo localItem = loadGroupVersion(serverItem.group);
            // missing or outdated stored version: request the group again and store the new version
            if (localItem == null || localItem.version != serverItem.version) {
                PacketSender.getInstance().sendCatalogRequest(serverItem.group);
                // The group stays outstanding until its save* call arrives.
                ++pendingWrites;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    // write(int) emits only the low 8 bits. That is the single byte
                    // loadGroupVersion reads back with readByte.
                    dos.write(serverItem.group);
                    dos.writeUTF(serverItem.name);
                    dos.writeInt(serverItem.version);
                    byte[] data = baos.toByteArray();
                    // The server's version is stored only once the matching save* call has stored
                    // the list, so a list that never arrives leaves the group outdated.
                    requestedVersions.put(new Integer(serverItem.group), data);
                    dos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The stored list is current, so it is read from storage. Each load* does nothing
                // if that catalog is already in memory, and it leaves the catalog null if the list
                // record is missing.
                switch (serverItem.group) {
                    case 0:
                        this.loadFlowers();
                        break;
                    case 1:
                        this.loadPots();
                        break;
                    case 2:
                        this.loadAnimals();
                        break;
                    case 3:
                        this.loadToys();
                        break;
                    case 4:
                        this.loadWorms();
                        break;
                    case 5:
                        this.loadFertilizers();
                        break;
                    case 6:
                        this.loadSpecialItems();
                        break;
                    case 7:
                        this.loadAvatars();
                        break;
                }
            }
        }
        // The server's records are consumed, like the incoming vector in classifyItems.
        items.removeAllElements();
        // With no group outdated, pendingWrites is still 0 here, so this call sends the player
        // request at once.
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Returns null when the record is missing or cannot be parsed. The caller treats both cases as
     * outdated and requests the group again. A record that cannot be parsed first drops every
     * stored catalog (clearAllRecords), so the rest of this sync and the next start request them too.
     */
    private static SpecialItemInfo loadGroupVersion(byte group) {
        SpecialItemInfo item = null;
        // A version record holds a byte group, a UTF name and an int version, in the order
        // syncItemGroups writes them.
        byte[] data = RecordStorage.readRecord("ItemType" + group);
        if (data == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            item = new SpecialItemInfo();
            item.group = dis.readByte();
            item.name = dis.readUTF();
            item.version = dis.readInt();
        } catch (Exception e) {
            clearAllRecords();
            return null;
        }
        return item;
    }

    /**
     * Sends the player request only when no requested list is still outstanding. It is called at
     * the end of syncItemGroups, which covers the case where every group was already current,
     * and after each save*, so the last expected save sends it. The catalogs are all loaded then,
     * so their tooltip lines are built (dispose) first.
     */
    private static void refreshPlayerInfo() {
        if (pendingWrites == 0) {
            // Because of the disposed flag, dispose does its work only on the first refresh after
            // clearAllRecords; later refreshes go straight to the request.
            instance.dispose();
            PacketSender.getInstance().sendPlayerRequest(SkyGardenMidlet.m_myPlayerInfo.id);
        }
    }

    /**
     * Stores the version that the group was requested at, once its list is stored.
     */
    private static void saveVersion(int group) throws Exception {
        // remove both fetches and forgets the pending version. A second save of the same group
        // without a new request therefore stores the list but no version.
        byte[] data = (byte[]) requestedVersions.remove(new Integer(group));
        if (data != null) {
            RecordStorage.writeRecord("ItemType" + group, data);
        }
    }

    /**
     * Reads the fertilizer catalog only when none is in memory. Layout: short count, then per
     * entry a byte group, byte id, short tier, UTF name, byte type, two int values, short rank,
     * the order saveFertilizers writes. A missing record leaves the field null, and every load*
     * below follows this pattern with its own layout.
     */
    public final void loadFertilizers() {
        if (this.fertilizers == null) {
            byte[] data = RecordStorage.readRecord("ListFertilizerInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The vector is installed before parsing. On a read error the entries parsed so
                // far remain, and since the field is no longer null, later calls do not read the
                // record again.
                this.fertilizers = new Vector();
                // The count comes first so the loop knows how many entries follow; a record of
                // only a count of 0 yields an empty, non-null catalog.
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    FertilizerInfo info = new FertilizerInfo();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.tier = dis.readShort();
                    info.name = dis.readUTF();
                    info.type = dis.readByte();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.rank = dis.readShort();
                    this.fertilizers.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs the received list as the fertilizer catalog, serializes it in the layout
     * loadFertilizers reads, and stores it, then stores the version requested for group 5.
     * pendingWrites is decremented and refreshPlayerInfo tried even when storing failed, so a
     * failed write still counts as an arrived list; every save* below follows this sequence for
     * its own group.
     */
    public final void saveFertilizers(Vector list) {
        // The old vector is emptied before it is dropped, so anyone still holding it from
        // getFertilizers sees an empty list rather than stale entries.
        if (this.fertilizers != null) {
            this.fertilizers.removeAllElements();
            this.fertilizers = null;
        }
        // The caller's vector becomes the catalog itself, so later changes the caller makes to it
        // also change the catalog.
        this.fertilizers = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(list.size());
            for (int i = 0; i < list.size(); ++i) {
                FertilizerInfo info = (FertilizerInfo) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeShort(info.tier);
                dos.writeUTF(info.name);
                dos.writeByte(info.type);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.rank);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListFertilizerInfo", data);
            // The version is written after the list. If writing the list throws, this is skipped,
            // the group keeps its old stored version, and the next sync requests it again.
            saveVersion(5);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the special-item catalog (group 6). Layout: short count, then per entry a byte group,
     * a byte id and a UTF name.
     */
    public final void loadSpecialItems() {
        if (this.specialItems == null) {
            byte[] data = RecordStorage
                    .readRecord("ListSpecialItem");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.specialItems = new Vector();
                int size = dis.readShort();
                for (int j = 0; j < size; ++j) {
                    SpecialItemInfo info = new SpecialItemInfo();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.name = dis.readUTF();
                    this.specialItems.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the special-item catalog and the version for group 6, using the layout
     * loadSpecialItems reads.
     */
    public final void saveSpecialItems(Vector list) {
        if (this.specialItems != null) {
            this.specialItems.removeAllElements();
            this.specialItems = null;
        }
        this.specialItems = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                SpecialItemInfo info = (SpecialItemInfo) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeUTF(info.name);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListSpecialItem", data);
            saveVersion(6);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the toy catalog. Layout: short count, then per entry a byte group, byte id, short
     * tier, UTF name, two int values, short rank.
     */
    public final void loadToys() {
        if (this.toys == null) {
            byte[] data = RecordStorage.readRecord("ListToyInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.toys = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    ToyInfo info = new ToyInfo();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.tier = dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.rank = dis.readShort();
                    this.toys.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the toy catalog and the version for group 3, field for field as loadToys reads them.
     */
    public final void saveToys(Vector list) {
        if (this.toys != null) {
            this.toys.removeAllElements();
            this.toys = null;
        }
        this.toys = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                ToyInfo info = (ToyInfo) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeShort(info.tier);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.rank);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListToyInfo", data);
            saveVersion(3);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the animal catalog. Layout: short count, then per entry a byte group, byte id, UTF
     * name, two int values, short capacity, short rank, byte rarity, short growSeconds, byte
     * maxLevel.
     */
    public final void loadAnimals() {
        if (this.animals == null) {
            byte[] data = RecordStorage.readRecord("ListAnimalInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.animals = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    AnimalInfo info = new AnimalInfo();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.capacity = dis.readShort();
                    info.rank = dis.readShort();
                    info.rarity = dis.readByte();
                    info.growSeconds = dis.readShort();
                    info.maxLevel = dis.readByte();
                    this.animals.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the animal catalog and the version for group 2, in the order loadAnimals reads.
     */
    public final void saveAnimals(Vector list) {
        if (this.animals != null) {
            this.animals.removeAllElements();
            this.animals = null;
        }
        this.animals = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                AnimalInfo info = (AnimalInfo) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.capacity);
                dos.writeShort(info.rank);
                dos.writeByte(info.rarity);
                dos.writeShort(info.growSeconds);
                dos.writeByte(info.maxLevel);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListAnimalInfo", data);
            saveVersion(2);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the pot catalog. Pots store the id as a short, unlike the byte ids of toys, animals,
     * worms, fertilizers and avatars. After the UTF name come short tier, two ints, byte type,
     * short level, short growthBonus, int cost, then shorts for powerBonus, rank and the drop, exp
     * and gold percents.
     */
    public final void loadPots() {
        if (this.pots == null) {
            byte[] data = RecordStorage.readRecord("ListPotInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.pots = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    StatsPanel info = new StatsPanel();
                    info.group = dis.readByte();
                    info.id = dis.readShort();
                    info.name = dis.readUTF();
                    info.tier = dis.readShort();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.type = dis.readByte();
                    info.level = dis.readShort();
                    info.growthBonus = dis.readShort();
                    info.cost = dis.readInt();
                    info.powerBonus = dis.readShort();
                    info.rank = dis.readShort();
                    info.dropPercent = dis.readShort();
                    info.expPercent = dis.readShort();
                    info.goldPercent = dis.readShort();
                    this.pots.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the pot catalog and the version for group 1. Every field must match loadPots in order
     * and width, or later fields are read from the wrong offsets.
     */
    public final void savePots(Vector list) {
        if (this.pots != null) {
            this.pots.removeAllElements();
            this.pots = null;
        }
        this.pots = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(list.size());
            for (int i = 0; i < count; ++i) {
                StatsPanel info = (StatsPanel) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeShort(info.id);
                dos.writeUTF(info.name);
                dos.writeShort(info.tier);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeByte(info.type);
                dos.writeShort(info.level);
                dos.writeShort(info.growthBonus);
                dos.writeInt(info.cost);
                dos.writeShort(info.powerBonus);
                dos.writeShort(info.rank);
                dos.writeShort(info.dropPercent);
                dos.writeShort(info.expPercent);
                dos.writeShort(info.goldPercent);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListPotInfo", data);
            saveVersion(1);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the flower catalog, with a short id like pots. After the UTF name come short tier,
     * short level, two ints, short growTime, short wormId, int harvestGold, then shorts for rank,
     * sellPrice and seedCost.
     */
    public final void loadFlowers() {
        if (this.flowers == null) {
            byte[] data = RecordStorage.readRecord("ListFlowerInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.flowers = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    CropItem info = new CropItem();
                    info.group = dis.readByte();
                    info.id = dis.readShort();
                    info.name = dis.readUTF();
                    info.tier = dis.readShort();
                    info.level = dis.readShort();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.growTime = dis.readShort();
                    info.wormId = dis.readShort();
                    info.harvestGold = dis.readInt();
                    info.rank = dis.readShort();
                    info.sellPrice = dis.readShort();
                    info.seedCost = dis.readShort();
                    this.flowers.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the flower catalog and the version for group 0 in the loadFlowers layout. These
     * entries also feed the harvestGold, wormId, seedCost and growTime that addItem copies into
     * new flower stocks.
     */
    public final void saveFlowers(Vector list) {
        if (this.flowers != null) {
            this.flowers.removeAllElements();
            this.flowers = null;
        }
        this.flowers = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                CropItem info = (CropItem) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeShort(info.id);
                dos.writeUTF(info.name);
                dos.writeShort(info.tier);
                dos.writeShort(info.level);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.growTime);
                dos.writeShort(info.wormId);
                dos.writeInt(info.harvestGold);
                dos.writeShort(info.rank);
                dos.writeShort(info.sellPrice);
                dos.writeShort(info.seedCost);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListFlowerInfo", data);
            saveVersion(0);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the worm catalog. Its layout is the same as the toy catalog: byte group, byte id,
     * short tier, UTF name, two ints, short rank.
     */
    public final void loadWorms() {
        if (this.worms == null) {
            byte[] data = RecordStorage.readRecord("ListWormInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.worms = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    ItemInfoPanel info = new ItemInfoPanel();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.tier = dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.rank = dis.readShort();
                    this.worms.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the worm catalog and the version for group 4, in the order loadWorms reads.
     */
    public final void saveWorms(Vector list) {
        if (this.worms != null) {
            this.worms.removeAllElements();
            this.worms = null;
        }
        this.worms = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                ItemInfoPanel info = (ItemInfoPanel) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeShort(info.tier);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.rank);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListWormInfo", data);
            saveVersion(4);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Reads the avatar catalog. Layout: short count, then per entry a byte group, byte id, short
     * tier, UTF name and two int values, with no rank field.
     */
    public final void loadAvatars() {
        if (this.avatars == null) {
            byte[] data = RecordStorage.readRecord("ListAvatarInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.avatars = new Vector();
                int count = dis.readShort();
                for (int i = 0; i < count; ++i) {
                    AvatarInfo info = new AvatarInfo();
                    info.group = dis.readByte();
                    info.id = dis.readByte();
                    info.tier = dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    this.avatars.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the avatar catalog and the version for group 7, in the layout loadAvatars reads.
     */
    public final void saveAvatars(Vector list) {
        if (this.avatars != null) {
            this.avatars.removeAllElements();
            this.avatars = null;
        }
        this.avatars = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = list.size();
            dos.writeShort(count);
            for (int i = 0; i < count; ++i) {
                AvatarInfo info = (AvatarInfo) list.elementAt(i);
                dos.writeByte(info.group);
                dos.writeByte(info.id);
                dos.writeShort(info.tier);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
            }
            byte[] data = baos.toByteArray();
            RecordStorage.writeRecord("ListAvatarInfo", data);
            saveVersion(7);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        --pendingWrites;
        GameDataStore.refreshPlayerInfo();
    }

    /**
     * Deletes the stored version records and every catalog list, so the next sync finds no
     * versions and requests every group. Catalogs already in memory are left as they are. The
     * eight list deletes share one try, so the first failure skips the remaining deletes and
     * leaves disposed set.
     */
    public static void clearAllRecords() {
        try {
            // Each version delete has its own try, so a missing record does not stop the loop;
            // keys ItemType0 through ItemType8 are tried.
            for (int i = 0; i < 9; ++i) {
                try {
                    RecordStorage.deleteRecord("ItemType" + i);
                } catch (Exception ex) {
                }
            }
            RecordStorage.deleteRecord("ListFertilizerInfo");
            RecordStorage.deleteRecord("ListSpecialItem");
            RecordStorage.deleteRecord("ListToyInfo");
            RecordStorage.deleteRecord("ListAnimalInfo");
            RecordStorage.deleteRecord("ListWormInfo");
            RecordStorage.deleteRecord("ListPotInfo");
            RecordStorage.deleteRecord("ListFlowerInfo");
            RecordStorage.deleteRecord("ListAvatarInfo");
            // Clearing the flag lets the next refreshPlayerInfo run dispose again over the
            // catalogs that arrive after this reset.
            disposed = false;
        } catch (Exception e) {
            // swallowed
        }
    }
}
