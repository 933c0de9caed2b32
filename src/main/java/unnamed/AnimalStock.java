/*
 * A pending item whose constructor fixes its kind at 2 and takes its id, with an added capacity
 * field.
 */
package unnamed;

public final class AnimalStock extends PendingItem {
	public int capacity;

	public AnimalStock(int id) {
		kind = 2;
		this.id = id;
	}
}
