/*
 * Command that charges the player the amount from getCost(0) against bonusTimer, then marks the
 * renderer dirty and refreshes game state so the new value is redrawn.
 */
package game.dorrara7;

public final class CostDeductionAction implements Command2 {
   private HostActionCommand host;

   public CostDeductionAction(HostActionCommand host) {
      this.host = host;
   }

   public final void run3() {
      HostActionCommand command;
      CommandMenu menu;
      HostActionCommand command2;
      CommandMenu menu2;
      (menu = (command = this.host).host).owner.player.bonusTimer -= (menu2 = (command2 = this.host).host).owner.player.getCost(222 - 132 ^ 90);
      HostActionCommand command3;
      CommandMenu menu3;
      (menu3 = (command3 = this.host).host).owner.renderer.setDirty(427 - 426);
      GameState.refresh();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int resolveCost(int i) {
      switch (i) {
         case 1:
            return 324 - 323;
         case 2:
            return 706 - 393 ^ 315;
         case 3:
            return 103 - 100;
         case 4:
            return 648 - 298 ^ 346;
         case 5:
            return 269 - 44 ^ 228;
         default:
            return 583 - 146 ^ 437;
      }
   }
}
