/*
 * Closes the menu, copies the selected unit's camVelY into the world's hitPoints, and focuses the
 * world's map renderer on that same value with mode 0.
 */
package game.dorrara4;

public final class SelectAction7 implements Action
{
    private GameWorld owner;

    public SelectAction7(final GameWorld world3) {
        this.owner = world3;
    }

    public final void execute() {
        Game.closeMenu();
        this.owner.hitPoints = this.owner.selectedUnit.camVelY;
        this.owner.mapRenderer.focusOn(this.owner.selectedUnit.camVelY, (byte)0);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int smallIndex(final int n) {
        switch (n) {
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
