/*
 * Applies one offset edit to a grid when run: the value goes into the screen's xOffsets or
 * yOffsets slot, then to the matching cell of WalkingCharacter.grid, and
 * RecordStoreUtil.saveInventory is called last. The static GameWorld.attackDirection is borrowed
 * to hold the row choice during the call and is set back to 0 at the end.
 */
package game.dorrara4;

public final class CellWriter implements Action {
   private SetupScreen grid;
   private final boolean horizontal;
   private final int index;
   private final int value;
   
   public CellWriter(SetupScreen grid, boolean horizontal, int index, int value) {
      this.grid = grid;
      this.horizontal = horizontal;
      this.index = index;
      this.value = value;
   }
   
   public final void run() {
      if(this.horizontal) {
         // Horizontal edits use row 1 of WalkingCharacter.grid and vertical edits use row 0, so
         // index must be valid both for the offset array and for that row.
         GameWorld.attackDirection = 891 - 890;
         this.grid.xOffsets[this.index] = this.value;
      } else {
         GameWorld.attackDirection = 0x354 ^ 0x354;
         this.grid.yOffsets[this.index] = this.value;
      }

      WalkingCharacter.grid[GameWorld.attackDirection][this.index].applyOffset(this.value, this.horizontal);
      RecordStoreUtil.saveInventory();
      // Puts the shared static field back to 0, so later readers do not see the row choice.
      GameWorld.attackDirection = 598 - 598;
   }

   /**
    * Returns the index itself for 1 through 5 and 0 for anything else; for example, 3 gives 3 and
    * 9 gives 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 0x229 ^ 0x228;
      case 2:
         return 698 - 342 ^ 0x166;
      case 3:
         return 352 - 326 ^ 0x19;
      case 4:
         return 366 - 145 ^ 0xd9;
      case 5:
         return 0x34e ^ 0x34b;
      default:
         return 0x35c ^ 0x35c;
      }
   }
}
