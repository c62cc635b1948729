/*
 * Action that lowers by one the Limits.limits entry that Limits.limitIndex maps from the target's
 * slot.
 */
package game.dorrara3;

public final class CounterDecrement implements Action {
   private ActionTarget target;
   public CounterDecrement(ActionTarget target) {
      this.target = target;
   }
   public final void run() {
      Limits.limits[Limits.limitIndex(this.target.slot)] -= 1;
   }
   /**
    * Returns its argument for 1 to 5 and 0 otherwise.
    */
   private static int pickSmallConstant(int index) {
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
