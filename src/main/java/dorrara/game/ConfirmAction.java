/*
 * A menu action that hands its owning MenuScreen and the HUD's current selection to
 * MenuScreen.confirmSelection.
 */
package dorrara.game;

public final class ConfirmAction implements MenuAction {
    private MenuScreen owner;

   public ConfirmAction(MenuScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void perform() {
       // The selection is read when the action runs, not when it is built.
       MenuScreen.confirmSelection(this.owner, Game.hud.hudSelection);
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapIndex(int value) {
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
