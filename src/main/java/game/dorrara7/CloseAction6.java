/*
 * An Action that closes the current dialog through Game3.closeDialog; the MessageBox passed to the
 * constructor is not kept.
 */
package game.dorrara7;

public final class CloseAction6 implements Action {
    public CloseAction6(MessageBox box) {
    }

    public final void run3() {
        Game3.closeDialog();
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 488 - 487;
            case 2:
                return 0x29c ^ 0x29e;
            case 3:
                return 50 ^ 0x31;
            case 4:
                return 0x273 ^ 0x277;
            case 5:
                return 0x301 ^ 0x304;
            default:
                return 214 - 214;
        }
    }
}
