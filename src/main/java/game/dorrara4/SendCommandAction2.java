/*
 * Action that sends its command with byte 1 and flag false (456 ^ 0x1C8 is 0), then calls
 * Game.refresh.
 */
package game.dorrara4;

public final class SendCommandAction2 implements Action {

    private final short command;

    public SendCommandAction2(PacketHandler handler, short command) {
        this.command = command;
    }

    public final void execute() {
        PacketSender2.getInstance().sendShortByteBool(command, (byte) (882 - 881), (497 - 41 ^ 0x1c8) != 0);
        Game.refresh();
    }

}
