/*
 * Sends the typeId of the stored ItemSlot to the server through the ServerSender instance, with 1
 * as the byte argument. The GameContext constructor argument is not kept.
 */
package game.dorrara7;

public final class SendCommandAction2 implements Command2 {

    public SendCommandAction2(GameContext state, ItemSlot cmd) {
      this.command = cmd;
   }

    public final void run3() {
      // typeId is narrowed to int before sending.
      ServerSender.getInstance().sendShortByteC2((int)this.command.typeId, (byte) 1);
   }

    private final ItemSlot command;
    private static int mapCode(int code) {
        switch(code) {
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
