/*
 * Command that closes the current dialog; the screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

final class ReturnAction implements Command2
{
    ReturnAction(final MessageScreen screen) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.closeDialog();
    }
}
