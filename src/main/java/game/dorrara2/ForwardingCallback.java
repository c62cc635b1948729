/*
 * Action that holds a Board and, when executed, hands it to the static Board.handleCallback.
 */
package game.dorrara2;

public final class ForwardingCallback implements Action {

    /**
     * Assigned only in the constructor; a null target is passed on to handleCallback unchanged.
     */
    private Board target;

    public ForwardingCallback(Board target) {
        this.target = target;
    }

    public final void execute() {
        Board.handleCallback(this.target);
    }

    // Returns 1..5 unchanged, 0 for anything else.
    private static int lookupIndex(int value) {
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
