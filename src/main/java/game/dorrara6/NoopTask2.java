/*
 * When run, this action does nothing. The menu screen passed to the constructor is not stored, so
 * creating one has no effect on that screen.
 */
package game.dorrara6;

public final class NoopTask2
implements Action {
    public NoopTask2(GridMenuScreen screen) {
    }

    public final void run2() {
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
        switch (n) {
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
}
