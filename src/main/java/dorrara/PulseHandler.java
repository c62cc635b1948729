/*
 * Back action for a GameMenuScreen: run5 first closes an open detail view and refreshes the soft
 * keys, and only when no detail is shown does it return to the parent screen and reset the owner.
 */
package dorrara;

public final class PulseHandler implements Action {
   private GameMenuScreen owner;

   public PulseHandler(GameMenuScreen owner) {
      this.owner = owner;
   }

   public final void run5() {
      if (this.owner.showDetail) {
         this.owner.showDetail = false;
         this.owner.refreshSoftKeys();
      } else {
         this.owner.parentScreen.onEnter();
         this.owner.resetState();
      }
   }

   private static int lookup(int value) {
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
