/*
 * Action whose execution clears Game.loaded to null; the MessageAction4 passed to its constructor
 * is not stored.
 */
package game.dorrara4;

public final class ResetHandler2 implements Action {
    public ResetHandler2(MessageAction4 source) {
    }

    public final void execute() {
        Game.loaded = null;
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
