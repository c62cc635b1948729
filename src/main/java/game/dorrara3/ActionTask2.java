/*
 * Runs as an action that passes the owning screen's selected unit and that unit's own cell to
 * GameScreen.placeUnit. owner.selectedUnit is read when run is called, so it must be set by then.
 */
package game.dorrara3;

public final class ActionTask2 implements Action {
    private GameScreen owner;
    public ActionTask2(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        GameScreen.placeUnit(owner.selectedUnit.cell, owner.selectedUnit);
    }
    /**
     * Returns c unchanged for 1 through 5 and 0 for anything else, so 7 or -1 both give 0.
     */
    private static int normalizeIndex(int c) {
        switch (c) {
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
