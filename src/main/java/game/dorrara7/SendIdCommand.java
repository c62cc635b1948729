/*
 * Command that sends its stored id to the server with a byte of 1 and false, then asks Game3 to
 * refresh the view. The source passed to the constructor is not kept.
 */
package game.dorrara7;

public final class SendIdCommand implements Command2 {
    private final short id;

    public SendIdCommand(CommandSource source, short id) {
        this.id = id;
    }

    public final void run3() {
        ServerSender.getInstance().sendBoolOptional(this.id, (byte) (238 - 237), (929 - 929) != 0);
        Game3.refreshView();
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 415 - 414;
        case 2:
            // 0 ^ 0 ^ 2 gives 2.
            return 31 - 31 ^ 46 - 46 ^ 220 - 218;
        case 3:
            return 595 - 592;
        case 4:
            return 940 - 936;
        case 5:
            return 637 - 632;
        default:
            return 148 ^ 148;
        }
    }
}
