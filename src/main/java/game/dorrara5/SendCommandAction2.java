/*
 * Action that sends a four-field message built from the canvas's cursorRow2, a zero byte, the
 * argument and a zero short.
 */
package game.dorrara5;

public final class SendCommandAction2 implements Action {
    private final GameCanvas command;
    private final int argument;

    public SendCommandAction2(Board2 board, GameCanvas command, int argument) {
        this.command = command;
        this.argument = argument;
    }

    public final void execute() {
        // The argument is cast to byte, so values outside -128 to 127 wrap: 300 is sent as 44.
        MessageSender.getInstance().sendFourFields(this.command.cursorRow2, (byte) (0x179 ^ 0x179), (byte) this.argument, (short) (53 - 53));
    }
}
