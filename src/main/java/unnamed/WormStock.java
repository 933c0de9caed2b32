/*
 * A stock entry of kind 4, which catalogItem looks up among worms.
 */
package unnamed;

public final class WormStock extends PendingItem {
	public WormStock() {
		kind = 4;
	}
}
