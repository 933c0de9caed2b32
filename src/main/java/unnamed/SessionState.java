package unnamed;

/**
 * dirty: the stock changed since the shop was last left.
 */
public final class SessionState {
	private static SessionState instance = new SessionState();
	public boolean dirty;

	public static SessionState getInstance() {
		return instance;
	}
}
