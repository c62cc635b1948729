/*
 * Menu action bound to one Board; running it hands that board to the static Board.openCellMenu.
 */
package dorrara.game;

public final class CloseAction2
implements MenuAction {
   private Board target;

   public CloseAction2(Board board) {
      this.target = board;
   }

   @Override
   public final void execute() {
      Board.openCellMenu(this.target);
   }

   /**
    * Maps 1 through 5 to themselves and any other input to 0; for example, 323 - 322 gives 1 and
    * 125 ^ 126 gives 3.
    */
   private static int selectValue(int n) {
      switch (n) {
         case 1: {
            return 323 - 322;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 125 ^ 126;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 504 - 504;
   }
}
