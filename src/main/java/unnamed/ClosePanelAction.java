/*
 * Command that closes the popup panel it was built with.
 */
package unnamed;

final class ClosePanelAction implements Command2
{
    private final PopupPanel panel;
    
    ClosePanelAction(final PopupPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void execute() {
        this.panel.close();
    }
}
