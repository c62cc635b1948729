/*
 * Implements Action so that running it sends the stored target's stackLimit through the shared
 * NetworkSender under code 12.
 */
package dorrara.game;

public final class ActionRunner implements Action {
    private final Item4 target;

    public ActionRunner(GameState3 state, Item4 target) {
        this.target = target;
    }

    public final void execute() {
        // stackLimit is read when execute runs, not at construction, so any later change to the
        // target item is what gets sent.
        NetworkSender.getInstance().sendIntByteShort(12, this.target.stackLimit);
    }

    // Maps 1..5 to itself and anything else to 0
    private static int codeForState(int value) {
        // For example, 3 returns 3, while 0, -2 or 6 all reach the default and return 0.
        switch (value) {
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
