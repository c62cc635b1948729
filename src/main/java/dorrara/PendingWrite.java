/*
 * Deferred action that stores one value into a board offset array and into the matching player
 * cell, then saves the inventory.
 */
package dorrara;

public final class PendingWrite implements Action {
   private MenuScreen3 board;
   private final boolean primary;
   private final int index;
   private final int value;

   public PendingWrite(MenuScreen3 board, boolean primary, int index, int value) {
      this.board = board;
      this.primary = primary;
      this.index = index;
      this.value = value;
   }

   public final void run5() {
      if(this.primary) {
         // GameScreen.count chooses the Player.cells row used below: 1 for primary, which writes y
         // offsets, and 0 otherwise, which writes x offsets. It is reset to 0 once the save is
         // done.
         GameScreen.count = 1;
         this.board.yOffsets[this.index] = this.value;
      } else {
         GameScreen.count = 0;
         this.board.xOffsets[this.index] = this.value;
      }

      Player.cells[GameScreen.count][this.index].setValue(this.value, this.primary);
      RecordStoreUtil.saveInventory();
      GameScreen.count = 0;
   }

   private static int mapIndex(int value) {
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
