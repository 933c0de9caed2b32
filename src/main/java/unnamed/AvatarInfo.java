/*
 * An item info panel subtype that adds no fields or behaviour of its own.
 */
package unnamed;

public class AvatarInfo extends ItemInfoPanel {
}
