/*
 * Applies a stored level and on/off flag to one entry of an ItemTable2 row chosen by the current
 * attack direction, then saves the inventory; mapLevel returns 1 to 5 unchanged and 0 for any
 * other value.
 */
package game.dorrara4;

public final class IndexedToggleAction implements Action {
   private final int slot;
   private final int level;
   private final boolean enabled;

   public IndexedToggleAction(Board board, int slot, int level, boolean enabled) {
      this.slot = slot;
      this.level = level;
      this.enabled = enabled;
   }

   @Override
   public final void execute() {
      // The row is looked up when execute runs, not at construction, so a later change of attack
      // direction changes which entry is updated.
      ItemTable2.grid[GameWorld.attackDirection][this.slot].apply(this.level, this.enabled);
      RecordStoreUtil.saveInventory();
   }

   private static int mapLevel(int value) {
      switch (value) {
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
