/*
 * Command that makes sure the session instance exists, then logs out.
 */
package unnamed;

final class LogoutAction implements Command2
{
    LogoutAction(final Dialog dialog) {
    }
    
    @Override
    public final void execute() {
        GameSession.getInstance();
        GameSession.logout();
    }
}
