package unnamed;

/**
 * A player: the signed-in one, a friend or one at the table. Two entries for the same player id
 * are equal.
 */
public final class FriendInfo {
	public int id;
	public int userId;
	public int playerId;
	public String name;
	public String account;
	/**
	 * [0] Gold, [1] Dina.
	 */
	public int[] money = new int[2];
	public boolean hasTurn;
	public boolean inGame;
	public boolean ready;

	public final boolean equals(Object other) {
		return other instanceof FriendInfo && ((FriendInfo) other).playerId == playerId;
	}

	public final int hashCode() {
		return playerId;
	}
}
