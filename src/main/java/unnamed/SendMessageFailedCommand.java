/*
 * Shows a fixed notice when executed. The source given to the constructor is not stored.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageFailedCommand
   implements Command2 {
   SendMessageFailedCommand(SendResultSource source) {
   }

   public final void execute() {
      GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
   }
}
