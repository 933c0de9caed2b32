package unnamed;

/**
 * The players where the player is now, as the server last sent them.
 */
public final class Room {
	public FriendInfo[] players = new FriendInfo[0];
}
