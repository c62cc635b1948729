/*
 * Command that resets a GameScreen4, asks the ScreenController singleton to show the game, and
 * then clears paused.
 */
package game.dorrara2;

public final class ResetAction11 implements Command2 {
   private GameScreen4 game;

   public ResetAction11(GameScreen4 game) {
      this.game = game;
   }

   public final void execute() {
      this.game.reset();
      ScreenController.getInstance().showGame();
      // paused is cleared only after the screen switch, so it keeps its old value while reset and
      // showGame run.
      this.game.paused = 758 - 758 != 0;
   }

   private static int pickMask(int value) {
      switch(value) {
      case 1:
         return 676 - 447 ^ 228;
      case 2:
         return 85 - 83;
      case 3:
         return 643 - 423 ^ 223;
      case 4:
         return 154 ^ 158;
      case 5:
         return 121 ^ 124;
      default:
         return 587 ^ 587;
      }
   }
}
