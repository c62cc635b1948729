/*
 * When run, sets the unit list of the world's selected unit to a string GameResources picks for
 * the stored id, passing 500 as the third argument.
 */
package game.dorrara4;

/**
 * Calls {@link GameWorld#setUnitList} with the string for a given id.
 */
public final class SetLabelAction implements Action {

    private GameWorld view;
    private final int labelId;

    public SetLabelAction(GameWorld world, int param) {
        this.view = world;
        this.labelId = param;
    }

    /**
     * The string is fetched anew from GameResources.randomString on each run, not stored at
     * construction.
     */
    public final void run() {
        GameWorld.setUnitList(view.selectedUnit, GameResources.randomString(labelId), 500);
    }

    private static int flagIndex(int index) {
        switch (index) {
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
