/*
 * Wraps a call on a Board2 object as an Action, storing the port, offset and length it passes.
 * When execute runs, the static Board2.mode picks applyAlternate or applyDefault.
 */
package game.dorrara3;

public final class ModeDispatcher implements Action {
    private Board2 transport;
    private final short port;
    private final int offset;
    private final int length;

    public ModeDispatcher(Board2 transport, short port, int offset, int length) {
        this.transport = transport;
        this.port = port;
        this.offset = offset;
        this.length = length;
    }

    public final void execute() {
        // The mode is read at each execute rather than at construction; for example, mode 1 or 3
        // goes to applyAlternate, and mode 0 or 2 goes to applyDefault.
        if (Board2.mode != 0 && Board2.mode != 2) {
            this.transport.applyAlternate(port, offset, length);
            return;
        }
        transport.applyDefault(port, offset, length);
    }

    /**
     * Returns 1 through 5 unchanged and gives 0 for any other value; for example, 7 gives 0.
     */
    private static int indexOrZero(int index) {
        int result;
        switch (index) {
            case 1: {
                result = 1;
                break;
            }
            case 2: {
                result = 2;
                break;
            }
            case 3: {
                result = 3;
                break;
            }
            case 4: {
                result = 4;
                break;
            }
            case 5: {
                result = 5;
                break;
            }
            default: {
                result = 0;
            }
        }
        return result;
    }
}
