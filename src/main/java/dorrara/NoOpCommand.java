/*
 * An Action whose execute does nothing; the Board passed in is ignored.
 */
package dorrara;

public final class NoOpCommand implements Action {

    public NoOpCommand(final Board board) {
    }

    public final void execute() {
    }

    /**
     * Every case expression reduces to its case value (e.g. 0x16e ^ 0x16c = 2), with 0 for
     * anything else.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 2: {
                return 0x16e ^ 0x16c;
            }
            case 1: {
                return 484 - 20 ^ 0x1d1;
            }
            case 4: {
                return 404 - 301 ^ 0x63;
            }
            case 3: {
                return 592 - 449 ^ 0x8c;
            }
            case 5: {
                return 478 - 195 ^ 0x11e;
            }
            default: {
                return 387 - 355 ^ 0x20;
            }
        }
    }
}
