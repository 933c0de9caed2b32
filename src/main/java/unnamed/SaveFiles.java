package unnamed;

/**
 * The icons a message can take, and the last one chosen.
 */
public final class SaveFiles {
	public static String[] icons = { ":)", ":D", ":(", ";)", ":P", "<3", ":O", "8)" };
	public static int lastIcon;
}
