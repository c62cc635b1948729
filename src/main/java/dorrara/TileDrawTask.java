/*
 * Implements Action by drawing a SlotData's content into a TileGrid cell chosen by a flat index,
 * with rows laid out across the grid's column count.
 */
package dorrara;

public final class TileDrawTask implements Action {
   private TileGrid tiles;
   private final SlotData sprite;
   private final int index;

   public TileDrawTask(TileGrid tiles, SlotData sprite, int index) {
      this.tiles = tiles;
      this.sprite = sprite;
      this.index = index;
   }

   public final void run() {
      // Cells are 18 pixels square (460 - 442): index 7 with 5 columns is column 2, row 1, drawn
      // at x 36, y 18.
      this.tiles.drawTile(this.sprite.content, this.index % this.tiles.columns * (460 - 442), this.index / this.tiles.columns * (365 - 347));
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 758 - 757;
      case 2:
         return 815 - 813;
      case 3:
         return 0x26f ^ 0x26c;
      case 4:
         return 989 - 985;
      case 5:
         return 654 - 649;
      default:
         return 727 - 268 ^ 0x1cb;
      }
   }
}
