/*
 * Runnable action whose run2() sends one value from the owner's target to the owner's network. The
 * private helper returns 1 to 5 unchanged and anything else as 0.
 */
package game.dorrara6;

public final class ActionHandler implements Action {

    private MapScreen owner;

    public ActionHandler(final MapScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        // The target is cast to BattleUnit, so a target of any other type throws
        // ClassCastException here. cursorRow2 is sent with a second argument of 0.
        this.owner.network.sendCommand(((BattleUnit)this.owner.target).cursorRow2, 0);
    }

    private static int getScale(final int n) {
        switch (n) {
            case 2: {
                return 2;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 1: {
                return 1;
            }
            case 3: {
                return 3;
            }
            default: {
                return 0;
            }
        }
    }
}
