/*
 * Sends one four-field message that carries the source sprite's cursorRow2 and a command code,
 * with zero in the other two fields.
 */
package game.dorrara5;

public final class SendCommandTask implements Action {

    private final Sprite3 source;
    private final int code;

    public SendCommandTask(Board2 board, Sprite3 source, int code) {
        this.source = source;

        this.code = code;
    }

    public final void execute() {
        // The byte cast keeps only the low eight bits of code, so 300 is sent as 44.
        MessageSender.getInstance().sendFourFields(this.source.cursorRow2, (byte) 0, (byte) this.code, (short) 0);
    }

    private static int pickCode(int value) {
        switch (value) {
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
        }
        return 0;
    }
}
