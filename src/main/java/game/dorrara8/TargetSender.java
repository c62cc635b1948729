/*
 * Sends the current target's local player id, narrowed to a byte, after a leading 0. Nothing is
 * sent when there is no target.
 */
package game.dorrara8;

public final class TargetSender implements Action {
   private GameScreen2 gameState;

   public TargetSender(GameScreen2 gameState) {
      this.gameState = gameState;
   }

   public final void run4() {
      if (this.gameState.target != null) {
         // The target must be a TimedIcon, or this cast throws.
         Actor2 targetActor = (TimedIcon)this.gameState.target;

         this.gameState.connection.sendBytePairQuiet((byte)0, (byte)targetActor.localPlayerId);
      }

   }

private static int selectMaskB(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
