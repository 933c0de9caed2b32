/*
 * The toy entries' own type; it adds nothing to ItemInfoPanel.
 */
package unnamed;

public class ToyInfo extends ItemInfoPanel {
}
