/*
 * Action that forwards run5 to the owning GameState3's update method, so an update can be
 * scheduled wherever an Action is accepted.
 */
package dorrara;

public final class UpdateCaller implements Action {
    /**
     * Set once in the constructor and used on every run5.
     */
    private GameState3 owner;

    public UpdateCaller(GameState3 owner) {
        this.owner = owner;
    }

    private static int decodeShift(int i) {
        switch (i) {
            case 1:
                return 343 - 342;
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

    public final void run5() {
        this.owner.update();
    }
}
