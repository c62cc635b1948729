/*
 * A menu action that sets Game.loaded to null; the dialog passed to the constructor is not kept.
 */
package dorrara.game;

public final class ClearSelectionAction2 implements MenuAction {
   public ClearSelectionAction2(ConfirmDialogCommand dialog) {
   }

   @Override
   public final void perform() {
      Game.loaded = null;
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapCount(int value) {
      switch (value) {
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
