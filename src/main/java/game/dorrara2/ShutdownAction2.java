/*
 * Command that resets GameScreen2's static sendLock to 0, marks the display for redraw, resets the
 * screen's chat panel with 0 and then calls Game.shutdown, in that order.
 */
package game.dorrara2;

public final class ShutdownAction2 implements Command2 {
   private GameScreen2 game;

   public ShutdownAction2(GameScreen2 game) {
      this.game = game;
   }

   public final void execute() {
      GameScreen2.sendLock = 0;
      Game.display.needsRedraw = true;
      game.chatPanel.reset(0);
      Game.shutdown();
   }

   private static int intConstant(int value) {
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
