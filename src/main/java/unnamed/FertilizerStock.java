/*
 * A pending item whose constructor sets its kind to 5 and nothing else.
 */
package unnamed;

public final class FertilizerStock extends PendingItem {
	public FertilizerStock() {
		kind = 5;
	}
}
