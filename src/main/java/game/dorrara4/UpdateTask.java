/*
 * Action that forwards run to Board.update, so the board can be advanced anywhere an Action is
 * expected.
 */
package game.dorrara4;

public final class UpdateTask implements Action {
   private Board board;

   public UpdateTask(Board board) {
      this.board = board;
   }

   @Override
   public final void run() {
      this.board.update();
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 794 - 793;
         case 2:
            return 49 ^ 51;
         case 3:
            return 552 - 549;
         case 4:
            return 1482 ^ 1486;
         case 5:
            return 586 ^ 591;
         default:
            return 678 ^ 678;
      }
   }
}
