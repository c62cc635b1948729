/*
 * An Action that keeps a GameWorld and, when executed, has it show its help through showHelp.
 */
package game.dorrara5;

public final class RefreshTask4 implements Action {
    private GameWorld handler;

    public RefreshTask4(GameWorld handler) {
        this.handler = handler;
    }

    public final void execute() {
        this.handler.showHelp();
    }

    /**
     * Maps 1 through 5 to themselves; every other input yields 0.
     */
    private static int shiftCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 265 - 82 ^ 0xb3;
            case 5:
                return 545 - 319 ^ 0xe7;
            default:
                return 0;
        }
    }
}
