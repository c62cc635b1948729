/*
 * Passes the stored GameWorld's target, together with that target's dc field, to
 * GameWorld.showFloatingText.
 */
package game.dorrara5;

public final class DeployAction implements Action {
    private GameWorld target;

    public DeployAction(GameWorld targetWorld) {
        target = targetWorld;
    }

    public void execute() {
        GameWorld world = this.target;
        GameWorld.showFloatingText(world.target.dc, world.target);
    }

    /**
     * Identity for 1 through 5, 0 otherwise.
     */
    private static int stepValue(int value) {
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
