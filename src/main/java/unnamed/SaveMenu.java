package unnamed;

/**
 * The icon list of the message screen: whether it is shown and the row under the cursor.
 */
public final class SaveMenu {
	public static boolean iconListShown;
	public static int selectedIcon;
}
