/*
 * A stock entry of kind 1, which catalogItem looks up among pots.
 */
package unnamed;

public final class PotStock extends PendingItem {
	public PotStock() {
		kind = 1;
	}
}
