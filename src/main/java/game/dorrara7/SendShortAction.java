/*
 * Command that sends its stored value to the server as a short; the GameWorld argument is ignored.
 */
package game.dorrara7;

public final class SendShortAction implements Command2 {

    private final int value;

    public SendShortAction(GameWorld ui, int v) {
        value = v;
    }

    public final void run3() {
        // The cast keeps only the low 16 bits, so 40000 is sent as -25536.
        ServerSender.getInstance().sendShort((short) value);
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 789 - 789;
        }
    }
}
