/*
 * Dismisses the dialog owned by the confirm action's parent. It then empties the store's friends,
 * animal and toy caches and sets all three fields to null, so later readers must expect null.
 */
package unnamed;

final class ResetAction implements Command2 {

  private final ExitConfirmAction confirm;

  ResetAction(ExitConfirmAction confirm) {
    this.confirm = confirm;
  }

  public final void execute() {
    Dialog.forOwner(ExitConfirmAction.getParent(confirm)).dismiss();
    GameDataStore.clearVector(GameDataStore.getInstance().friends);
    GameDataStore.clearVector(GameDataStore.getInstance().animalCache);
    GameDataStore.clearVector(GameDataStore.getInstance().toyCache);
    GameDataStore.getInstance().friends = null;
    GameDataStore.getInstance().animalCache = null;
    GameDataStore.getInstance().toyCache = null;
  }

}
