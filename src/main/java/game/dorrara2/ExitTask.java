/*
 * Command that leaves the current screen: it clears Game.currentScreen, enters the
 * ScrollableListScreen instance, then calls close3 on the SocketClient instance.
 */
package game.dorrara2;

public final class ExitTask implements Command2 {
   public ExitTask(GameScreen2 screen) {
   }

   public final void execute() {
      Game.currentScreen = null;
      ScrollableListScreen.getInstance().onEnter();
      SocketClient.getInstance().close3();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int mapIndex(int value) {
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
