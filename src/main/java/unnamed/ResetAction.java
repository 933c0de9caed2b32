package unnamed;

/**
 * The dialog is dismissed first. Each cache is emptied before its field is set to null, so anyone
 * still holding a vector sees it empty, and later code must handle null caches.
 */
final class ResetAction implements Command2 {

  private final ExitConfirmAction confirm;

  ResetAction(ExitConfirmAction confirm) {
    this.confirm = confirm;
  }

  public final void execute() {
    Dialog.forOwner(ExitConfirmAction.getParent(confirm)).dismiss();
    ResourceCache.clearVector(ResourceCache.getInstance().potCache);
    ResourceCache.clearVector(ResourceCache.getInstance().animalCache);
    ResourceCache.clearVector(ResourceCache.getInstance().toyCache);
    ResourceCache.getInstance().potCache = null;
    ResourceCache.getInstance().animalCache = null;
    ResourceCache.getInstance().toyCache = null;
  }

}
