/*
 * Action that passes the world's currently selected unit to the map renderer, identified by its
 * actor id.
 */
package game.dorrara4;

public final class SelectAction4 implements Action {
    private GameWorld owner;

    public SelectAction4(GameWorld gw) {
        this.owner = gw;
    }

    public void execute() {
        // The selected unit is cast to Actor, so a unit of any other type throws
        // ClassCastException, and a null unit fails when id is read.
        this.owner.mapRenderer.selectActor(((Actor) this.owner.selectedUnit).id);
    }

    private static int mapCaseValue(int value) {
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
