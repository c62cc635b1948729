/*
 * An Action that, when run, reapplies the owner GameWorld's selected unit by passing that unit's
 * data and the unit itself to GameWorld.applySelection.
 */
package game.dorrara4;

public final class RefreshTask
implements Action {
    private GameWorld owner;

    public RefreshTask(GameWorld gameWorld) {
        this.owner = gameWorld;
    }

    public final void run() {
        // selectedUnit is read when run is called, not at construction; a null selection throws
        // NullPointerException here.
        GameWorld.applySelection(this.owner.selectedUnit.data, this.owner.selectedUnit);
    }

    private static int codeOfIndex(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
