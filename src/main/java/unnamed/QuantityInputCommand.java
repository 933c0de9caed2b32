package unnamed;

import main.GameCanvas;

final class QuantityInputCommand implements Command2 {
   private final ItemShopScreen panel;

   QuantityInputCommand(ItemShopScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      // The text is trimmed, so whitespace-only input counts as empty.
      String quantityText = ItemShopScreen.getList(this.panel).getText().trim();
      if (quantityText.equals("")) {
         GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
         ItemShopScreen.getList(this.panel).setText("");
      } else {
         if (quantityText.compareTo("") != 0) {
            try {
               // The parsed quantity is stored in itemType; a failed parse clears the field and
               // returns before anything is sent.
               this.panel.itemType = Integer.parseInt(quantityText);
            } catch (Exception e) {
               GameCanvas.showMessage("Số lượng phải là kiểu số");
               ItemShopScreen.getList(this.panel).setText("");
               return;
            }
         }

         // Zero and negative quantities are rejected, and the field is cleared for re-entry.
         if (this.panel.itemType <= 0) {
            GameCanvas.showMessage("Số lượng tặng phải là số dương");
            ItemShopScreen.getList(this.panel).setText("");
         } else {
            GameCanvas.showWaiting("Xin chờ");
            // The order is quantity, item id, then slot id.
            PacketSender.getInstance().sendSell(this.panel.itemType, this.panel.itemId, this.panel.slotId);
            ItemShopScreen.getList(this.panel).setText("");
            this.panel.onExit();
         }
      }
   }
}
