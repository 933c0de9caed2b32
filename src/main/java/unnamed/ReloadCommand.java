/*
 * When executed, it only calls the shop screen's exit handler.
 */
package unnamed;

final class ReloadCommand
   implements Command2 {
   private final ItemShopScreen panel;

   ReloadCommand(ItemShopScreen panel) {
      this.panel = panel;
   }

   public final void execute() {
      this.panel.onExit();
   }
}
