/*
 * Holds a command number, a type byte and a text. On execute it closes the dialog and sends these
 * three values through MessageSender.sendShortByteStringInt, with 0 as the last argument. The
 * PacketHandler passed to the constructor is not stored.
 */
package game.dorrara5;

public final class ServerCommandTask implements Action {
   private final int command;
   private final byte type;
   private final String text;

   public ServerCommandTask(PacketHandler handler, int command, byte type, String text) {
      this.command = command;
      this.type = type;
      this.text = text;
   }

   public final void execute() {
      // The dialog is closed first, so the send is made after it is gone.
      Game.closeDialog();
      MessageSender.getInstance().sendShortByteStringInt(this.command, this.type, this.text, 0);
   }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 498 - 181 ^ 0x13c;
            case 0x2:
                return 879 - 381 ^ 0x1f0;
            case 0x3:
                return 609 - 606;
            case 0x4:
                return 0x60 ^ 0x64;
            case 0x5:
                return 38 - 33;
        }
        return 647 - 647;
    }
}
