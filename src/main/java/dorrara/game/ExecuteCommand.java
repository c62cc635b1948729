/*
 * Menu action that applies a stored level and immediate flag to one cell of the current layer in
 * MapCanvas, then saves state through SaveStore.
 */
package dorrara.game;

public final class ExecuteCommand implements MenuAction {
   private final int slot;
   private final int level;
   private final boolean immediate;

   /**
    * The state argument is not kept; only slot, level and flag are stored.
    */
   public ExecuteCommand(GameState3 state, int slot, int level, boolean immediate) {
      this.slot = slot;
      this.level = level;
      this.immediate = immediate;
      return;
   }

   public final void perform() {
         // slot indexes the cell row of GameScreen2.currentLayer, so it must be in range for that
         // layer.
         MapCanvas.cells[GameScreen2.currentLayer][this.slot].apply(this.level,this.immediate);
         SaveStore.saveState();
      return;
   }

   private static int pickCode(int code) {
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
