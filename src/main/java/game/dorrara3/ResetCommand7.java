/*
 * Returns the game to a default input state: input mode 0, chat flag on, the host's battle result
 * set to mode 0, then a screen refresh.
 */
package game.dorrara3;

public final class ResetCommand7 implements Action {
   private GameScreen host;

   public ResetCommand7(GameScreen host) {
      this.host = host;
   }

   public final void execute() {
      GameScreen.inputMode = 0;
      Game2.display.chatOpen = true;
      this.host.battleResult.setMode(0);
      // The refresh runs last so it sees all three changes.
      Game2.refreshScreen();
   }

   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 64 - 61;
      case 4:
         return 8 ^ 12;
      case 5:
         return 37 - 32;
      default:
         return 76 - 76;
      }
   }
}
