/*
 * Action that sends the value 2 through MessageSender.sendByteT and then runs the handler of the
 * Board's right item; the send always comes before the handler.
 */
package game.dorrara5;

public final class MenuCommand implements Action {
   private Board menu;

   public MenuCommand(Board menu) {
      this.menu = menu;
   }

   public final void execute() {
      MessageSender.getInstance().sendByteT(2);
      this.menu.rightItem.handler.execute();
   }

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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
