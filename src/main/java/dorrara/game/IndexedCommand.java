/*
 * Menu action that writes x and y into one cell of the current layer's MapCanvas grid, picked by
 * size, and then saves state; the owner sprite argument is ignored.
 */
package dorrara.game;

public final class IndexedCommand implements MenuAction {
   private final int size;
   private final int x;
   private final boolean y;

   public IndexedCommand(ActorSprite2 owner, int size, int x, boolean y) {
      this.size = size;
      this.x = x;
      this.y = y;
   }

   public final void execute() {
      MapCanvas.cells[GameScreen2.currentLayer][this.size].setValue(this.x, this.y);
      // Saving runs after setValue so the stored state already holds the new cell value.
      SaveStore.saveState();
   }

   private static int toKnownCode(int code) {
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
