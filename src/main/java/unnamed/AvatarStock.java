/*
 * A pending item whose constructor sets its kind to 7 and nothing else.
 */
package unnamed;

public final class AvatarStock extends PendingItem {
	public AvatarStock() {
		kind = 7;
	}
}
