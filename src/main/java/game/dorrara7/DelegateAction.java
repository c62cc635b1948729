/*
 * Implements an Action whose run3 passes the GameContext given at construction to
 * GameContext.advance, so code that holds only an Action can step that context forward.
 */
package game.dorrara7;

public final class DelegateAction implements Action {

    private GameContext context;

    public DelegateAction(GameContext context) {
        this.context = context;
    }

    public final void run3() {
        GameContext.advance(this.context);
    }

    /**
     * Maps 1 through 5 to themselves and every other value, negatives included, to 0.
     */
    private static int indexOrZero(int i) {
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
