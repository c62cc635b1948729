/*
 * Ends the game from a screen by first dropping the shared network connection and then running
 * Game3's exit action, and the screen argument isn't kept.
 */
package game.dorrara4;

public final class ExitAction2 implements Action {
   public ExitAction2(ItemListScreen2 screen) {
   }

   public final void execute() {
      NetworkClient.getInstance().disconnect();
      Game3.exitAction.execute();
   }

   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 997 - 996;
         case 2:
            return 294 - 86 ^ 0xd2;
         case 3:
            return 406 - 403;
         case 4:
            return 0x1ec ^ 0x1e8;
         case 5:
            return 667 - 662;
         default:
            return 220 - 220;
      }
   }
}
