/*
 * Action that makes skillSlotC the active animator and shows it at the display's current x and y
 * with that slot's own cache.
 */
package game.dorrara4;

public final class UseAction implements Action {
    public final void execute() {
        GameWorld.animator = GameWorld.skillSlotC;
        GameWorld.animator.show(Game.display.x, Game.display.y, GameWorld.skillSlotC.cache);
    }

    /**
     * Returns seed for 1 to 5 and 0 for anything else.
     */
    private static int pickConstant(int seed) {
        switch (seed) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
