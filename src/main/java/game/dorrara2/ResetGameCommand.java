/*
 * On execute, sends a packet without flushing, re-enters the TrailEffect2 singleton and points it
 * at the session's autoMode with zero coordinates. It then clears both GameScreen2 auto flags.
 */
package game.dorrara2;

public final class ResetGameCommand implements Command2 {
   private GameScreen2 session;

   public ResetGameCommand(GameScreen2 session) {
      this.session = session;
   }

   public final void execute() {
      PacketSender.getInstance().sendNoFlush();
      TrailEffect2.getInstance().onEnter();
      TrailEffect2.getInstance().setTarget(this.session.autoMode, 0, 0);
      int i = 0;
      // i is 0, so autoAttackPending and autoAim both become false.
      GameScreen2.autoAttackPending = i != 0;
      GameScreen2.autoAim = i != 0;
   }

   private static int boundedValue(int value) {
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
