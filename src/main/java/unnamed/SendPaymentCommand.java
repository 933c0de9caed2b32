/*
 * Shows a waiting notice, sends a money transfer with the account holder's name, the target's id
 * and the dialog text, then closes the input dialog.
 */
package unnamed;

import main.GameCanvas;

final class SendPaymentCommand implements Command2 {
   private final Friend target;
   private final Account account;

   SendPaymentCommand(Account account, Friend target) {
      this.account = account;
      this.target = target;
   }

   public final void execute() {
      GameCanvas.showWaiting("Xin ch\u1edd");
      // The amount is sent as raw text, with no number check here.
      PacketSender.getInstance().sendMoney(Account.getAccount(this.account).name, this.target.id, GameCanvas.inputDialog.input.getText());
      GameCanvas.closeInputDialog();
   }
}
