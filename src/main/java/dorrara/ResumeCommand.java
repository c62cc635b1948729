/*
 * Returns play to the game by calling Game.returnToGame when run. The previous screen given to the
 * constructor is neither stored nor used.
 */
package dorrara;

public final class ResumeCommand implements Action {

    public ResumeCommand(Screen previousScreen) {}
    
    @Override
    public void run5() {
        Game.returnToGame();
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
        switch (i) {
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
