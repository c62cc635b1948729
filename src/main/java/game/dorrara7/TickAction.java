/*
 * Acts as a command that simply asks its ActionMenu2 to open its tile menu whenever run3 is
 * called.
 */
package game.dorrara7;

public final class TickAction implements Command2 {
   private ActionMenu2 item;

   public TickAction(ActionMenu2 item) {
      this.item = item;
   }

   public final void run3() {
      this.item.openTileMenu();
   }

   private static int mapCase(int value) {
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
