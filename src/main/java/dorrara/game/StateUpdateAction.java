/*
 * Menu action that, on each perform, takes GameResources.randomString for the index fixed at
 * construction. It shows the result with GameScreen2.showFloatingText on the stored screen's
 * target, passing 500 (929 - 429) as the third argument.
 */
package dorrara.game;

/**
 * Action do menu: shows a random hint
 */
public final class StateUpdateAction implements MenuAction {
   private GameScreen2 state;
   private final int index;

   public StateUpdateAction(GameScreen2 state, int index) {
      this.state = state;
      this.index = index;
   }

   public final void perform() {
      GameScreen2.showFloatingText(this.state.target, GameResources.randomString(this.index), 929 - 429);
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 330 - 329;
         case 2:
            return 904 - 419 ^ 0x1e7;
         case 3:
            return 0x215 ^ 0x216;
         case 4:
            return 526 - 522;
         case 5:
            return 0x6f ^ 0x6a;
         default:
            return 385 - 90 ^ 0x127;
      }
   }
}
