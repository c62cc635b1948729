/*
 * Shows a speech bubble over the screen's selected unit. run takes a phrase from
 * GameAssets.randomPhrase using the stored index and passes 500 as the third argument.
 */
package game.dorrara3;

public final class ValueApplyAction implements Action {

   private GameScreen screen;
   private final int index;


   public ValueApplyAction(GameScreen screen, int index) {
      this.screen = screen;
      this.index = index;
   }

   public final void run() {
      GameScreen.showBubble(this.screen.selectedUnit, GameAssets.randomPhrase(this.index), 929 - 429);
   }

   private static int pickDelay(int code) {
      switch(code) {
      case 1:
         return 327 ^ 326;
      case 2:
         return 904 - 419 ^ 0x1e7;
      case 3:
         return 0x215 ^ 0x216;
      case 4:
         return 521 - 517;
      case 5:
         return 0x6f ^ 0x6a;
      default:
         return 385 - 90 ^ 0x127;
      }
   }
}
