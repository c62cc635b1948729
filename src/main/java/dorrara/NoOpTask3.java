/*
 * An Action whose constructor ignores its InitMenuAction argument and whose run5 does nothing, so
 * running it has no effect.
 */
package dorrara;

public final class NoOpTask3 implements Action {
    public NoOpTask3(InitMenuAction action) {
    }

    public final void run5() {
    }

    /**
     * Returns v0 for 1 through 5 and 0 otherwise, e.g. 6 gives 0.
     */
    private static int codeFor(int v0) {
        switch (v0) {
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
