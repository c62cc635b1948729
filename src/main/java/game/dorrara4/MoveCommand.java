/*
 * Applies a stored argument and flag to one ItemTable2.label entry, then saves the inventory to
 * record storage so the change persists. The row is chosen by GameWorld.attackDirection when
 * execute runs, not at construction, and the state argument isn't kept.
 */
package game.dorrara4;

public final class MoveCommand implements Action {
   private final int index;
   private final int arg;
   private final boolean flag;

   public MoveCommand(GameState3 state, int index, int arg, boolean flag) {
      this.index = index;
      this.arg = arg;
      this.flag = flag;
   }

   public final void execute() {
      ItemTable2.label[GameWorld.attackDirection][this.index].apply(this.arg, this.flag);
      RecordStoreUtil.saveInventory();
   }

   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 777 - 329 ^ 0x1c1;
         case 2:
            return 806 - 390 ^ 0x1a2;
         case 3:
            return 209 - 147 ^ 0x3d;
         case 4:
            return 0x3dc ^ 0x3d8;
         case 5:
            return 0xef ^ 0xea;
         default:
            return 682 - 198 ^ 0x1e4;
      }
   }
}
