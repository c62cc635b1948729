package game.dorrara;

public final class ResetAllAction implements Action {
   /**
    * The game argument is not kept.
    */
   public ResetAllAction(Game3 game) {
   }

   /**
    * Ends the loading state, resets the screen, closes the connection, loads level 0 with no extra
    * data and shows the GameScene2 instance, in that order.
    */
   public final void perform() {
      Game3.stopLoading();
      Game3.screen.reset();
      Connection2.getInstance().close2();
      LevelLoader.loadLevel(0, null);
      GameScene2.getInstance().onShow();
   }

   private static int mapResetCase(int value) {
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
