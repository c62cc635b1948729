/*
 * A command that selects one cell of an item grid. It turns a flat index into pixel coordinates
 * using the owner's column count: with 5 columns, index 7 gives x = 2*18 = 36 and y = 1*18 = 18.
 */
package game.dorrara7;

public final class CellAction2 implements Command2 {
   private GameContext owner;
   private final ItemInfo5 layer;
   private final int index;

   public CellAction2(GameContext owner, ItemInfo5 layer, int index) {
      this.owner = owner;
      this.layer = layer;
      this.index = index;
   }

   public final void run3() {
      // cells are 18 pixels square
      GameContext.onCellSelected(this.owner, this.layer, this.owner.itemGrid, this.index % this.owner.columns * 18, this.index / this.owner.columns * 18);
   }

   private static int switchValue(int value) {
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
