/*
 * Shows a fixed notice when executed. The source given to the constructor is not stored.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageSucceededCommand
   implements Command2 {
   SendMessageSucceededCommand(SendResultSource source) {
   }

   public final void execute() {
      GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
   }
}
