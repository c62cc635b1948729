/*
 * Action whose execute dismisses the current dialog by setting the shared Game.dialog field to
 * null; the PurchaseConfirm argument is not kept.
 */
package game.dorrara;

public final class ClearSlotAction implements Action {

   public ClearSlotAction(PurchaseConfirm confirm) {}

   public final void execute() {
      Game.dialog = null;
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else, so 7 or -1 both give 0.
    */
   private static int indexOrZero(int value) {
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
