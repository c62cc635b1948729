/*
 * Action that resets the game when run; the registrar passed to the constructor is not kept.
 */
package game.dorrara6;

public final class ScreenReset
implements Action {
    public ScreenReset(CommandRegistrar overlay3) {
    }

    public final void run2() {
        Game.resetGame();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookup(int number) {
        switch (number) {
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
