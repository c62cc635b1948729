/*
 * An action whose run5 does nothing; the Board2 passed to the constructor is discarded.
 */
package dorrara;

/**
 * No-op action.
 */
public final class NullTask implements Action {

    public NullTask(Board2 board2) {
    }

    /**
     * Returns 1 to 5 unchanged; every other step, such as 6 or -1, gives 0.
     */
    private static int codeForTask(int step) {
        switch (step) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public final void run5() {
    }
}
