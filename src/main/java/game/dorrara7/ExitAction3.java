/*
 * Sends the target's maxLevel as a byte acknowledgement, then closes the dialog; the panel
 * argument is not kept.
 */
package game.dorrara7;

public final class ExitAction3 implements Command2 {
   private final UnitStats target;

   public ExitAction3(UnitPanel panel, UnitStats target) {
      this.target = target;
   }

   public final void run3() {
      ServerSender.getInstance().sendByteAck(this.target.maxLevel);
      GameState.closeDialog();
   }
}
