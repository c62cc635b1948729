/*
 * Stores one threshold value on a Session2 board and shows it on screen. run writes thresholdsA or
 * thresholdsB according to primary, updates the matching Sprite.grid cell, then saves the grid.
 * GameScreen.counter serves as the shared row selector.
 */
package game.dorrara3;

public final class CellUpdateAction implements Action {

   private Session2 board;
   private final boolean primary;
   private final int index;
   private final int value;


   public CellUpdateAction(Session2 grid, boolean primary, int index, int value) {
      this.board = grid;
      this.primary = primary;
      this.index = index;
      this.value = value;
   }

   public final void run() {
      if (this.primary) {
         // counter becomes 1 for the primary array and 0 otherwise, and the grid lookup below
         // reads it as the row, so it must be set first.
         GameScreen.counter = 891 - 890;
         this.board.thresholdsA[this.index] = this.value;
      } else {
         GameScreen.counter = 852 ^ 852;
         this.board.thresholdsB[this.index] = this.value;
      }

      Sprite.grid[GameScreen.counter][this.index].setCell(this.value, this.primary);
      SaveStore.saveGrid();
      // Leaves the shared counter at 0 once the save is done.
      GameScreen.counter = 598 - 598;
   }

   private static int pickMask(int code) {
      switch(code) {
      case 1:
         return 0x229 ^ 0x228;
      case 2:
         return 698 - 342 ^ 358;
      case 3:
         return 352 - 326 ^ 25;
      case 4:
         return 366 - 145 ^ 0xd9;
      case 5:
         return 0x34e ^ 843;
      default:
         return 860 ^ 860;
      }
   }
}
