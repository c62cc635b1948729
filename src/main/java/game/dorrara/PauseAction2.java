/*
 * Action that keeps a GameState reference and calls its pause method each time execute runs, so
 * the pause can be queued and fired later.
 */
package game.dorrara;

public final class PauseAction2 implements Action {
   private GameState game;

   public PauseAction2(GameState game) {
      this.game = game;
   }

   public final void execute() {
      this.game.pause();
   }

   private static int mapCodeToOpcode(int code) {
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
