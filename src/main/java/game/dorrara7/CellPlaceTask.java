/*
 * A Command2 whose run3 draws one piece of a Board at the pixel origin of a cell in a grid of
 * 18-pixel squares.
 */
package game.dorrara7;

public final class CellPlaceTask implements Command2 {
   private Board board;
   private final int pieceId;
   private final int cellIndex;

   public CellPlaceTask(Board board, int pieceId, int cellIndex) {
      this.board = board;
      this.pieceId = pieceId;
      this.cellIndex = cellIndex;
   }

   /**
    * The column is cellIndex % columns and the row is cellIndex / columns, each scaled by 18. With
    * 4 columns, cell 9 lands at x 18, y 36.
    */
   public final void run3() {
      Board.drawPiece(
         this.board,
         Board.describe(this.board, this.pieceId),
         this.cellIndex % this.board.columns * 18,
         this.cellIndex / this.board.columns * 18
      );
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int mapIndexToSize(int index) {
      int result;
      switch (index) {
         case 1:
            result = 1;
            break;
         case 2:
            result = 2;
            break;
         case 3:
            result = 3;
            break;
         case 4:
            result = 4;
            break;
         case 5:
            result = 5;
            break;
         default:
            result = 0;
      }

      return result;
   }
}
