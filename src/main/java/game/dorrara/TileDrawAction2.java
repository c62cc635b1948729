/*
 * Draws one grid tile when run, turning a linear cell number into pixel coordinates on an 18-pixel
 * grid.
 */
package game.dorrara;

public final class TileDrawAction2
   implements Action {
   private final int index;
   private final int cell;
   private GameState grid;

   public TileDrawAction2(GameState grid, int index, int cell) {
      this.grid = grid;
      this.index = index;
      this.cell = cell;
   }

   public final void execute() {
      // grid.engine is the row width in cells; with engine 5 and cell 12 the tile lands at column
      // 2, row 2, i.e. (36, 36). An engine of zero would throw ArithmeticException.
      GameState.drawTile(this.grid, GameState.tileAt(this.grid, this.index), this.cell % this.grid.engine * (350 - 332), this.cell / this.grid.engine * 18);
   }

   private static int mapCode(int code) {
      switch(code) {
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
