/*
 * Stores a level, a flag byte and a title. When run, it closes the dialog and sends all three to
 * the server in one call with a trailing 0. The dispatcher argument is not kept.
 */
package game.dorrara2;

public final class ServerRequestAction implements Command2 {
   private final int level;
   private final byte flag;
   private final String title;

   public ServerRequestAction(MessageDispatcher dispatcher, int level, byte flag, String title) {
      this.level = level;
      this.flag = flag;
      this.title = title;
   }

   @Override
   public final void execute() {
      Game.closeDialog();
      PacketSender.getInstance().sendShortByteUTFByte(this.level, this.flag, this.title, 0);
   }
}
