/*
 * Implements an action whose execute does nothing; the menu screen passed to the constructor is
 * not kept, so running it changes no state.
 */
package game.dorrara;

public final class NoOpAction3 implements Action {
    @Override
    public final void execute() {
    }

    private static int constantFor(int n) {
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

    public NoOpAction3(MenuScreen4 super0) {
    }
}
