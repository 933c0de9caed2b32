/*
 * Sends a give-item request from the player's own account with this item's id as text, its name,
 * the first dialog field's text and a count of 1. The field is read before the owner's dialog is
 * closed, then a wait notice is shown.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ItemUseAction implements Command2
{
    private final int itemId;
    private final String itemName;
    private final ItemUseMenu owner;
    
    ItemUseAction(final ItemUseMenu owner, final int itemId, final String itemName) {
        this.owner = owner;
        this.itemId = itemId;
        this.itemName = itemName;
    }
    
    @Override
    public final void execute() {
        PacketSender.getInstance().sendGiveItem(
            SkyGardenMidlet.m_myPlayerInfo.account, "" + this.itemId, this.itemName, InputDialog.getFields(ItemUseMenu.getDialog(this.owner))[0].getText(), 1);
        ItemUseMenu.getDialog(this.owner).close();
        GameCanvas.showWaiting("Xin chờ");
    }
}
