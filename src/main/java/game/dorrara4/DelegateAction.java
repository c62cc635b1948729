/*
 * Action that, when performed, asks the GameWorld given at construction to show its exit prompt.
 */
package game.dorrara4;

public final class DelegateAction implements Action {

    private GameWorld target;

    public DelegateAction(GameWorld target) {
        this.target = target;
    }

    @Override
    public final void perform() {
        target.showExitPrompt();
    }

    /**
     * Returns i unchanged for 1 through 5 and 0 for every other value, including negatives.
     */
    private static int weightFor(int i) {
        switch (i) {
            case 1:
                return 0x18F ^ 0x18E;
            case 2:
                return 389 - 387;
            case 3:
                return 853 - 850;
            case 4:
                return 265 - 82 ^ 0xb3;
            case 5:
                return 545 - 319 ^ 0xe7;
            default:
                return 264 - 52 ^ 0xd4;
        }
    }
}
