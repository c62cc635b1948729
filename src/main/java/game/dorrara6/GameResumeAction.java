/*
 * Menu action that resumes the shared menu scene when run; it keeps no state of its own.
 */
package game.dorrara6;

public final class GameResumeAction implements Action {
    private static int stateValue(int n) {
        switch (n) {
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

    public GameResumeAction(final MenuOpenAction menuOpenAction) {
    }

    @Override
    public final void run2() {
        // Looks up the singleton each time it runs, so it resumes whichever scene instance exists
        // then, not one captured at construction.
        MenuScene.getInstance().resume();
    }
}
