/*
 * Shows a popup for one fixed cell of the owning board when executed. If the cell's items2 entry
 * is an ItemInfo2, it shows a tip with that entry's summary text; otherwise it shows the entry as
 * a shop entry. Both are placed at the cell's pixel position.
 */
package game.dorrara5;

public final class CellDrawTask implements Action {
   private Board owner;
   private final int index;

   public CellDrawTask(Board board, int cellIndex) {
      this.owner = board;
      this.index = cellIndex;
   }

   public final void execute() {
      if(this.owner.items2.elementAt(this.index) instanceof ItemInfo2) {
         // The position follows a row-major grid of square cells: x = (index % columns) *
         // cellWidth and y = (index / columns) * cellWidth. With 4 columns and cellWidth 20, index
         // 6 lands at (40, 20).
         Board.showTip(this.owner, ((ItemInfo2)this.owner.items2.elementAt(this.index)).getSummaryText(), this.index % this.owner.columns * this.owner.cellWidth, this.index / this.owner.columns * this.owner.cellWidth);
      } else {
         // Any entry that is not an ItemInfo2 is cast to ValueRecord, so a third kind at this
         // index throws ClassCastException.
         this.owner.showShopEntry((ValueRecord)this.owner.items2.elementAt(this.index), this.index % this.owner.columns * this.owner.cellWidth, this.index / this.owner.columns * this.owner.cellWidth);
      }

   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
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
