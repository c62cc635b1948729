package game.dorrara4;

// Action that sends packet 0 without payload and then closes the dialog.
public final class ExitAction implements Action {

   public ExitAction(GameWorld owner) {
   }

   public final void run() {
      PacketSender2.getInstance().sendShortString(913 - 913, null);
      // The dialog closes only after the packet is sent.
      Game.closeDialog();
   }

}
