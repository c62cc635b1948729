/*
 * Command that, while the owning list screen shows details, closes them, and otherwise runs the
 * screen's overlay command.
 */
package game.dorrara7;

public final class StateResetter2 implements Command2 {

    private ListMenuScreen owner;

    private static int resetCodeFor(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default:
                return 0;
        }
    }


    public StateResetter2(ListMenuScreen oh) {
        owner = oh;
    }

    public final void run3() {
        // Closing saves rightKey2 into savedRightKey, runs listBar, and leaves details as a single
        // empty line rather than null.
        if (owner.showDetails) {
            owner.showDetails = false;
            owner.savedRightKey = owner.rightKey2;
            owner.listBar.run3();
            owner.details = new String[1];
            owner.details[0] = "";
        } else {
            owner.overlay.run3();
        }
    }

}
