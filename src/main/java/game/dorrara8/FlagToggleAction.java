/*
 * Flips the shared static GameMenuScreen.showHint flag on each run4; the constructor argument is
 * ignored.
 */
package game.dorrara8;

public final class FlagToggleAction implements Action {
    public FlagToggleAction(GameMenuScreen b) {}
    public void run4() {
        GameMenuScreen.showHint = !GameMenuScreen.showHint;
    }
    private static int caseValue(int i) {switch (i){case 3:return 3;case 5:return 5;case 1:return 1;case 4:return 4;case 2:return 2;default:return 0;}}
}
