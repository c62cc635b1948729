/*
 * An Action whose perform only asks Game.display to show itself; the ScrollMenu passed to the
 * constructor is not kept.
 */
package dorrara;

public final class PassiveTask implements Action {
   public PassiveTask(ScrollMenu menu) {
   }

   public final void perform() {
      Game.display.show();
   }

   private static int lookupValue(int index) {
      switch (index) {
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
