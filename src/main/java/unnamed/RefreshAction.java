/*
 * A command that makes its MenuItem refresh itself each time it runs.
 */
package unnamed;

final class RefreshAction implements Command2 {

  private final MenuItem item;

  RefreshAction(MenuItem item) {
    this.item = item;
  }

  public final void execute() {
    this.item.refreshItem();
  }
}
