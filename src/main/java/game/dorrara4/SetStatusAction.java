/*
 * Sends a fixed status code through the shared PacketSender2 each time it runs.
 */
package game.dorrara4;

public final class SetStatusAction implements Action {
   private final int status;

   public SetStatusAction(GameWorld world, int status) {
      this.status = status;
   }

   public final void run() {
      // The status is narrowed to short, so values outside -32768..32767 wrap.
      PacketSender2.getInstance().sendStatus((short)this.status);
   }
}
