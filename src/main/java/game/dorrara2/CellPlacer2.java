/*
 * Command that places a tile on a GameState3 board, turning a linear cell index into pixel
 * coordinates on an 18-pixel grid whose row width in cells is board.engine.
 */
package game.dorrara2;

public final class CellPlacer2 implements Command2 {
   private final int tile;
   private GameState3 board;
   private final int index;

   public CellPlacer2(GameState3 board, int tile, int index) {
      this.board = board;
      this.tile = tile;
      this.index = index;
   }

   public final void execute() {
      // Example: with engine 10 and index 23, column 3 and row 2 give x 54 and y 36.
      GameState3.placeTile(this.board, GameState3.tileType(this.tile), this.index % this.board.engine * 18, this.index / this.board.engine * 18);
   }

   private static int intConstant(int value) {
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
