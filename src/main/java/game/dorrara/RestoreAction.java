/*
 * Action that removes every item from a board, passes its stored byte grid to PacketSender's
 * sendGrid, then closes the board's panel menu and calls Game.refresh.
 */
package game.dorrara;

import java.util.Vector;

public final class RestoreAction implements Action {
   private Board owner;
   private final byte[][] data;

   public RestoreAction(Board owner, byte[][] data) {
      this.owner = owner;
      this.data = data;
   }

   public final void execute() {
      int var1 = this.owner.items.size() - 1;

      // Walking from the last index down keeps the indices not yet visited valid if removeItem
      // shrinks the list.
      for(int var2 = var1; var2 >= 0; --var2) {
         ItemTemplate var3 = (ItemTemplate)this.owner.items.elementAt(var2);
         Board.removeItem(this.owner, var3);
      }

      PacketSender.getInstance().sendGrid((short)((Vector)null).size(), (short)0, this.data);
      this.owner.panel.menu.close();
      Game.refresh();
   }

   private static int mapCodeToRestore(int code) {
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
