/*
 * Shows the tile's short description through GameState3.showInfo at the pixel position of grid
 * cell index, using 18-pixel cells laid out row by row across game.columns.
 */
package dorrara;

public final class PlaceTileAction2 implements Action {
   private final Item tile;
   private final int index;
   private GameState3 game;

   public PlaceTileAction2(GameState3 game, Item tile, int index) {
      this.game = game;
      this.tile = tile;
      this.index = index;
   }

   public final void run5() {
      // For example, with 5 columns index 7 is column 2, row 1, giving (36, 18).
      GameState3.showInfo(this.game, this.tile.describeShort(), this.index % this.game.columns * 18, this.index / this.game.columns * 18);
   }

   private static int selectConstant(int value) {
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
