package dorrara.game;

/**
 * Runs shutdown on the held GameState3 when performed.
 */
public final class ShutdownTask implements Action {
   private GameState3 core;

   public ShutdownTask(GameState3 core) {
      this.core = core;
   }

   public final void perform() {
      // Only delegates; the steps of shutting down are in GameState3.shutdown.
      this.core.shutdown();
   }

   private static int mapIndex(int value) {
      switch (value) {
         case 0:
            return 0;
         case 1:
            return 31 ^ 30;
         case 2:
            return 2;
         case 3:
            return 3;
         case 4:
            return 4;
         case 5:
            return 819 ^ 822;
         default:
            return 993 ^ 993;
      }
   }
}
