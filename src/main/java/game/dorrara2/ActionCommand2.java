/*
 * Sends the context unit's bonus as a short through the shared packet sender, then closes the
 * dialog; the session argument is not stored.
 */
package game.dorrara2;

public final class ActionCommand2 implements Command2 {
   private final Unit context;

   public ActionCommand2(ClientSession session, Unit context) {
      this.context = context;
   }

   @Override
   public final void execute() {
      PacketSender.getInstance().sendConstantShort(this.context.bonus);
      Game.closeDialog();
   }
}
