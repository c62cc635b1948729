/*
 * Action that closes the GameScreen3 passed to its constructor whenever run2 is called.
 */
package game.dorrara6;

public final class CloseMenuAction implements Action {
    private GameScreen3 screen;

    public CloseMenuAction(GameScreen3 gameScreen) {
        screen = gameScreen;
    }

    public final void run2() {
        screen.close();
    }

    /**
     * Maps 1 through 5 to themselves and any other value, such as 0 or 6, to 0.
     */
    private static int codeFor(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

}
