/*
 * Item details with four extra int fields (capacity, rarity, grow seconds, maximum level) and no
 * behaviour of its own.
 */
package unnamed;

public class AnimalInfo extends ItemInfoPanel {
	public int capacity;
	public int rarity;
	public int growSeconds;
	public int maxLevel;
}
