/*
 * Action that, when run, clears Game2.activeScreen; the owner passed to the constructor is not
 * kept.
 */
package game.dorrara3;

public final class ClearSlotCommand implements Action {
   public ClearSlotCommand(DialogAction owner) {
   }

   public final void execute() {
      Game2.activeScreen = null;
   }

   /**
    * Maps 1 to 5 onto themselves; anything else yields 0.
    */
   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 478 - 476;
      case 3:
         return 181 - 178;
      case 4:
         return 38 - 34;
      case 5:
         return 599 - 594;
      default:
         return 0;
      }
   }
}
