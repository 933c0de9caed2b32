/*
 * Command that opens a quit confirmation whose follow-up action receives this object; getParent
 * lets package code read the dialog kept here.
 */
package unnamed;

import main.GameCanvas;

final class ExitConfirmAction implements Command2
{
    private final Dialog parent;
    
    ExitConfirmAction(final Dialog parent) {
        this.parent = parent;
    }
    
    @Override
    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitAction(this));
    }
    
    static Dialog getParent(final ExitConfirmAction action) {
        return action.parent;
    }
}
