/*
 * Keeps one Vector and, on each run, passes that same Vector to the game screen's removeItemStack
 * with 0 (553 - 553) as the second argument.
 */
package game.dorrara3;

import java.util.Vector;

public final class VectorFlusher implements Action {
   private final Vector items;


   public VectorFlusher(GameState3 state, Vector items) {
      this.items = items;
   }

   public final void run() {
      Game2.gameScreen.removeItemStack(items, 553 - 553);
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 352 ^ 353;
      case 2:
         return 565 - 333 ^ 234;
      case 3:
         return 32 - 29;
      case 4:
         return 76 - 60 ^ 20;
      case 5:
         return 562 - 86 ^ 475;
      default:
         return 932 - 932;
      }
   }
}
