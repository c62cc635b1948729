/*
 * A Command2 that draws one entry of a GameContext's items at its cell, placing it with the grid's
 * column count and cellSize.
 */
package game.dorrara7;

public final class CellRenderTask2 implements Command2 {
   private GameContext grid;
   private final int cellIndex;

   public CellRenderTask2(GameContext grid, int cellIndex) {
      this.grid = grid;
      this.cellIndex = cellIndex;
   }

   /**
    * An ItemInfo5 is drawn through its brief description. Any other element is cast to ItemRecord,
    * so another type throws ClassCastException, and cellIndex must be a valid index into items.
    */
   public final void run3() {
      if (this.grid.items.elementAt(this.cellIndex) instanceof ItemInfo5) {
         GameContext.drawDescription(
            this.grid,
            ((ItemInfo5)this.grid.items.elementAt(this.cellIndex)).describeBrief(),
            this.cellIndex % this.grid.columns * this.grid.cellSize,
            this.cellIndex / this.grid.columns * this.grid.cellSize
         );
      } else {
         this.grid.drawItem((ItemRecord)this.grid.items.elementAt(this.cellIndex), this.cellIndex % this.grid.columns * this.grid.cellSize, this.cellIndex / this.grid.columns * this.grid.cellSize);
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int mapIndexToOffset(int index) {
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
