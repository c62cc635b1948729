/*
 * Action that places a tile of the given type on a GameState3 board at a row-major cell, using
 * board.engine as the column count and 18-pixel cells.
 */
package game.dorrara6;

public final class TilePlacer implements Action {
   private GameState3 board;
   private final int tileType;
   private final int cellIndex;

   public TilePlacer(GameState3 board, int tileType, int cellIndex) {
      this.board = board;
      this.tileType = tileType;
      this.cellIndex = cellIndex;
   }

   public final void run2() {
      GameState3 board = this.board;
      // With engine 10 and cellIndex 23, the tile goes to x 54, y 36.
      GameState3.placeTile(board, GameState3.tileOf(board, this.tileType), this.cellIndex % this.board.engine * 18, this.cellIndex / this.board.engine * 18);
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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
