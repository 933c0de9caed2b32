package unnamed;

public final class NetworkFactory {

	/**
	 * There is one connection, the hub.
	 */
	public static Session createSession() {
		return NetworkHub.getInstance();
	}
}
