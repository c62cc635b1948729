/*
 * Menu action that passes its stored GameState3 to GameState3.refresh each time it runs.
 */
package dorrara.game;

public final class RefreshAction3 implements MenuAction {

    private GameState3 owner;

    public RefreshAction3(GameState3 owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameState3.refresh(owner);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
