/*
 * Subtracts getFee(0) from the player's money, sends action 1, and then closes the dialog, in that
 * order.
 */
package dorrara;

public final class PurchaseCommand implements Action {
  private BalanceChecker owner;
  
  public PurchaseCommand(BalanceChecker x) {
    this.owner = x;
  }

  public final void run5() {
    this.owner.owner.game.player.money -= (long)this.owner.owner.game.player.getFee(0);
    this.owner.owner.game.commandSender.sendAction(1);
    Game.closeDialog();
  }
}
