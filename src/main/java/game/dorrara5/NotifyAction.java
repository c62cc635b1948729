/*
 * An Action that, when executed, sends the clanId of the world's current target through the
 * world's network without flushing.
 */
package game.dorrara5;

public final class NotifyAction implements Action {
    private GameWorld world;

    public NotifyAction(GameWorld gameWorld) {
        this.world = gameWorld;
    }

    public final void execute() {
        // world.target must be an Actor2 at execution time, or the cast throws ClassCastException.
        this.world.network.sendShortNoFlush(((Actor2) this.world.target).clanId);
    }

    private static int mapIndex(int i) {
        switch (i) {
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
