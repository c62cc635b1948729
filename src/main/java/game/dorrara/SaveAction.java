/*
 * Saves the owner's model, then sets that model's editor mode to 1, so the mode changes only after
 * the save call returns.
 */
package game.dorrara;

public final class SaveAction implements Action {
  private ModelMenuAction owner;

  public SaveAction(ModelMenuAction action) {
    this.owner = action;
  }

  public final void perform() {
    this.owner.model.save();
    ModelEditor.setMode(this.owner.model, (byte) 1);
  }

  private static int selectKey(int n) {
    switch (n) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 5:
        return 5;
      case 4:
        return 4;
      case 3:
        return 3;
      default:
        return 0;
    }
  }
  
}
