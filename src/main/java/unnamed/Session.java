package unnamed;

/**
 * The connection packets go out on.
 */
public interface Session {
	void send(ByteStream packet);

	void flush();
}
