/*
 * Command that draws the tile for tileId at a board cell. The cell index is split into column and
 * row by mapWidth and scaled by 18 pixels, so mapWidth 10 and cell 23 draw at x 54, y 36.
 */
package game.dorrara2;

public final class TileDrawTask2 implements Command2 {
   private Board board;
   private final int tileId;
   private final int cellIndex;

   public TileDrawTask2(Board map, int colorId, int pos) {
      this.board = map;
      this.tileId = colorId;
      this.cellIndex = pos;
   }

   public final void execute() {
      Board.drawTile(this.board, Board.tileFor(this.board, this.tileId), 
         this.cellIndex % this.board.mapWidth * 18, this.cellIndex / this.board.mapWidth * 18);
   }

   private static int normalizeCode(int code) {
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
