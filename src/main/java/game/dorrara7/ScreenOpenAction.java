/*
 * Command that makes its pager the current GameWorld dialog and opens it for the display's player
 * and target at the pager's own phase.
 */
package game.dorrara7;

public final class ScreenOpenAction implements Command2 {
   private final DialogPager pager;

   public ScreenOpenAction(DialogPager pager) {
      this.pager = pager;
   }

   /**
    * GameWorld.dialog is assigned before open runs, so during open the static slot already holds
    * this pager.
    */
   public final void run3() {
      (GameWorld.dialog = this.pager).open(GameState.display.player, GameState.display.target, this.pager.phase);
   }

   /**
    * Maps 1 to 5 to themselves and any other input to 0.
    */
   private static int resolveScreenFlag(int i) {
      switch (i) {
         case 1:
            return 527 - 205 ^ 0x143;
         case 2:
            return 149 - 73 ^ 78;
         case 3:
            return 0x170 ^ 0x173;
         case 4:
            return 0x3be ^ 0x3ba;
         case 5:
            return 505 - 500;
         default:
            return 627 - 627;
      }
   }
}
