/*
 * Checks the quantity typed into the shop screen's field and stores it on the screen. It then
 * sends a sell request with the screen's item id and kind and leaves the screen. Each failure
 * shows a message and clears the field.
 */
package unnamed;

import main.GameCanvas;

final class QuantityInputCommand implements Command2 {
   private final ItemShopScreen panel;

   QuantityInputCommand(ItemShopScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      String quantityText = ItemShopScreen.getQuantityField(this.panel).getText().trim();
      // The text is trimmed first, so a field holding only spaces counts as empty.
      if (quantityText.equals("")) {
         GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
         ItemShopScreen.getQuantityField(this.panel).setText("");
      } else {
         if (quantityText.compareTo("") != 0) {
            try {
               // The parsed quantity is stored; a failed parse clears the field and
               // returns before anything is sent.
               this.panel.quantity = Integer.parseInt(quantityText);
            } catch (Exception e) {
               GameCanvas.showMessage("Số lượng phải là kiểu số");
               ItemShopScreen.getQuantityField(this.panel).setText("");
               return;
            }
         }

         // Zero and negative numbers such as "-3" parse without error but are rejected here.
         if (this.panel.quantity <= 0) {
            GameCanvas.showMessage("Số lượng tặng phải là số dương");
            ItemShopScreen.getQuantityField(this.panel).setText("");
         } else {
            // The field is cleared and the screen exited right after sending, without waiting for
            // a reply.
            GameCanvas.showWaiting("Xin chờ");
            // The order is quantity, item id, then item kind.
            PacketSender.getInstance().sendSell(this.panel.quantity, this.panel.itemId, this.panel.itemKind);
            ItemShopScreen.getQuantityField(this.panel).setText("");
            this.panel.onExit();
         }
      }
   }
}
