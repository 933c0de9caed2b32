/*
 * Item details that add only a one-byte type field to the info panel.
 */
package unnamed;

public class FertilizerInfo extends ItemInfoPanel {
	public byte type;
}
