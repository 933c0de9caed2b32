/*
 * A stock entry of kind 3, which catalogItem looks up among toys.
 */
package unnamed;

public final class ToyStock extends PendingItem {
	public ToyStock() {
		kind = 3;
	}
}
