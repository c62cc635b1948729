/*
 * Charges the player and notifies the server. It subtracts the player's cost at index 0 from
 * funds, sends request code 1 over the screen's network, then refreshes, reaching the screen
 * through owner.parent.
 */
package game.dorrara6;

public final class DeductCostTask implements Action {

   private ConfirmPurchaseAction owner;


   public DeductCostTask(ConfirmPurchaseAction owner) {
      this.owner = owner;
   }

   public final void run2() {
      // costAt(0) is widened to long before it is subtracted from funds.
      this.owner.parent.screen.player.funds -= (long)this.owner.parent.screen.player.costAt(0);
      this.owner.parent.screen.network.sendRequest(1);
      Game.refresh();
   }

   private static int pickValue(int value) {
      switch(value) {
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
