package unnamed;

/**
 * The players where the player is now, as the server last sent them.
 */
public final class Room {
	public FriendInfo[] friends = new FriendInfo[0];
}
