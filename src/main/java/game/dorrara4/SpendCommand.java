/*
 * Action that deducts the player's getCost(1) from tickCount, resets the map renderer's state to 0
 * and closes the dialog, reaching the player and renderer through three owner links.
 */
package game.dorrara4;

public final class SpendCommand implements Action {
  private ConfirmQuitTask owner;

  public SpendCommand(ConfirmQuitTask owner) {
    this.owner = owner;
  }

  public final void execute() {
    owner.owner.owner.player.tickCount -= owner.owner.owner.player.getCost(1);
    owner.owner.owner.mapRenderer.resetState(0);
    Game.closeDialog();
  }

  private static int pickConstant(int n) {
    switch (n) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
      default:
        return 0;
    }
  }
}
