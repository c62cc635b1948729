/*
 * Adapts Board2.refresh to the Action interface, so a refresh can run wherever an Action is
 * expected.
 */
package game.dorrara5;

public final class RefreshAction12 implements Action {

    private Board2 owner;

    public RefreshAction12(Board2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }

    /**
     * Returns the argument for 1 to 5 and 0 otherwise; case 5 works out to 483 ^ 486 = 5.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 617 - 134 ^ 0x1e6;
            case 4:
                return 0x252 ^ 0x256;
            case 3:
                return 870 - 867;
            case 2:
                return 0x3b0 ^ 0x3b2;
            case 1:
                return 65 - 64;
            default:
                return 0x357 ^ 0x357;
        }
    }
}
