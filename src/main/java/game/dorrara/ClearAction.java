/*
 * Implements Action, where perform() sets the shared static Game.pendingScreen to null.
 */
package game.dorrara;

public final class ClearAction implements Action {
    public final void perform() {
        Game.pendingScreen = null;
    }
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
