/*
 * Action that, when executed, calls cycleTarget(false) on the GameWorld it was built with.
 */
package game.dorrara4;

public final class HidePanelAction implements Action {
    private GameWorld world;

    public HidePanelAction(GameWorld world) {
        this.world = world;
    }

    public final void execute() {
        world.cycleTarget(false);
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
