package unnamed;

/**
 * An entry of the special group, and also the header of an item group: group, name and version.
 */
public class SpecialItemInfo extends ItemInfoPanel {
	public int version;
}
