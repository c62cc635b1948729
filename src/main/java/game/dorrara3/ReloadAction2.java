/*
 * Clears a board's items, sends the matrix with a count through PacketSender2, closes the board's
 * panel and refreshes the game.
 */
package game.dorrara3;

import java.util.Vector;

public final class ReloadAction2 implements Action {
   private Board owner;
   private final byte[][] data;

   public ReloadAction2(Board board, byte[][] matrix) {
      this.owner = board;
      this.data = matrix;
   }

   public final void execute() {
      Vector list = this.owner.items;
      int size = list.size();

      // Walks down from the last index so that removals which shrink the vector do not skip
      // entries.
      for(int i = size - 1; i >= 0; --i) {
         ItemRecord item = (ItemRecord)this.owner.items.elementAt(i);
         Board.removeItem(this.owner, item);
      }

      // list is the same vector as owner.items, so its size is read after the removals, not before
      // them.
      PacketSender2.getInstance().sendMatrix((short)list.size(), (short)0, this.data);
      this.owner.screen.panel.close();
      Game2.refresh();
   }

   private static int indexOrZero(int n) {
      switch(n) {
         default:
            n = 0;
            break;
         case 1:
            n = 1;
            break;
         case 2:
            n = 2;
            break;
         case 3:
            n = 3;
            break;
         case 4:
            n = 4;
            break;
         case 5:
            n = 5;
      }

      return n;
   }
}
