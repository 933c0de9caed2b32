/*
 * A pending item of kind 0, adding fields for harvest gold, worm id, seed cost and grow time.
 */
package unnamed;

public final class FlowerStock extends PendingItem {
	public int harvestGold;
	public int wormId;
	public int seedCost;
	public int growTime;

	public FlowerStock() {
		kind = 0;
	}
}
