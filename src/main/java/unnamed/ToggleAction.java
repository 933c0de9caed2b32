/*
 * A command that flips its MenuItem's active flag each time it runs, from true to false and back.
 */
package unnamed;

final class ToggleAction implements Command2 {

  private final MenuItem item;

  ToggleAction(MenuItem item) {
    this.item = item;
  }

  public final void execute() {
    if (this.item.active) {
      this.item.active = false;
    } else {
      this.item.active = true;
    }
  }
}
