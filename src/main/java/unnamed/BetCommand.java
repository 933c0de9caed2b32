/*
 * Reads a bet amount from the shared input dialog and sends an open-table request for the cell
 * selected in the panel's table. It then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class BetCommand implements Command2 {
   private final BetPanel panel;

   BetCommand(BetPanel panel) {
      this.panel = panel;
   }

   public final void execute() {
      int betAmount;
      try {
         betAmount = Integer.parseInt(GameCanvas.inputDialog.input.getText());
      } catch (Exception e) {
         GameCanvas.showMessage("Tiền cược không hợp lệ");
         return;
      }

      PacketSender.getInstance().sendOpenTable(BetTable.getSelection(BetPanel.getTable(this.panel)).row, BetTable.getSelection(BetPanel.getTable(this.panel)).column, betAmount);
      GameCanvas.closeInputDialog();
   }
}
