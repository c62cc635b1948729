/*
 * Action whose run5 dismisses the current dialog by setting Game.currentDialog to null; the
 * DialogScreen given to the constructor is not kept.
 */
package dorrara;

public final class ClearWindowTask2 implements Action {
   public ClearWindowTask2(DialogScreen screen) {}

   public final void run5() {
      Game.currentDialog = null;
   }
   private static int pickConstant(int value) {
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
