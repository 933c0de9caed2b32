/*
 * Closes both dialogs, then compares the player's first money entry with the payment's price, and
 * sends a buy request only when the money is enough.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class CheckFundsCommand
   implements Command2 {
   private final PaymentConfig payment;

   CheckFundsCommand(PaymentConfig payment) {
      this.payment = payment;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      GameCanvas.closeInputDialog();
      // Money exactly equal to the price counts as enough.
      if (SkyGardenMidlet.m_myPlayerInfo.money[0] < PaymentConfig.getPrice(this.payment)) {
         GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
      } else {
         PacketSender.getInstance().sendBuyDina();
      }
   }
}
