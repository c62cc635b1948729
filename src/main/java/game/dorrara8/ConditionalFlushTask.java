/*
 * Action whose run4 calls onEnter on the shared ScrollMenu instance, but only while the world's
 * player has a positive hit timer.
 */
package game.dorrara8;

public final class ConditionalFlushTask implements Action {
    private GameScreen2 world;

    public ConditionalFlushTask(GameScreen2 world) {
        this.world = world;
    }

    @Override
    public final void run4() {
        if (world.player.hitTimer > 0) {
            ScrollMenu.getInstance().onEnter();
        }
    }

    /**
     * Returns 1 to 5 unchanged; every other input, including zero and negatives, gives 0.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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
