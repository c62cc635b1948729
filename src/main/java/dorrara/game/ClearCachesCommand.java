/*
 * Menu action that tears down the session: it clears the game caches and Game.root, closes the
 * socket client, loads map 0 with no extra data and resets the scroll menu, in that order.
 */
package dorrara.game;

public final class ClearCachesCommand implements MenuAction {
   public ClearCachesCommand(GameScreen2 screen) {
   }

   public final void execute() {
      Game.clearCaches();
      Game.root.clear();
      SocketClient.getInstance().close7();
      MapLoader.loadMap(598 - 598, null);
      ScrollMenu.getInstance().reset();
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 342 - 342;
      case 1:
         return 521 - 520;
      case 2:
         return 121 - 39 ^ 80;
      case 3:
         return 263 - 233 ^ 29;
      case 4:
         return 469 - 294 ^ 171;
      case 5:
         return 786 - 781;
      }
   }
}
