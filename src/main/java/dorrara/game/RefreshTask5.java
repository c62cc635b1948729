/*
 * Menu action that passes the current selection of the shared Game.menu to
 * MenuScreen.applySelection for its owner screen.
 */
package dorrara.game;

public final class RefreshTask5 implements MenuAction {
   private MenuScreen owner;

   public RefreshTask5(MenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Reads Game.menu.selected when the action fires, not when it was built.
      MenuScreen.applySelection(this.owner, Game.menu.selected);
   }

   private static int flagValueFor(int index) {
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
