/*
 * Makes the owning map screen rebuild its layout in its current mode with the boolean argument set
 * to true.
 */
package game.dorrara;

public final class SetFlagAction implements Action {

    private MapScreen owner;

    public SetFlagAction(MapScreen view) {
        owner = view;
    }

    public final void perform() {

        // The flag expression is (128 ^ (206 & 102)) - (467 ^ 435) = 198 - 96 = 102, which is
        // nonzero, so true is passed.
        owner.buildLayout(owner.mode, ((213 - 85 ^ 206 & 102) - (467 ^ 435)) != 0 + 0);

    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 310 - 309 + 0;
            case 2:
                return 694 - 692 + 0;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 80 - 75 + 0;
            default:
                return 1047 - 1047 ^ 0;
        }
    }
}
