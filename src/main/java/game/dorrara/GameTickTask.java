/*
 * Action that advances the game one step: perform calls Game.tick, and the constructor discards
 * the handler it is given.
 */
package game.dorrara;

public final class GameTickTask implements Action {
    public GameTickTask(PacketHandler handler) {
        super();
    }

    public final void perform() {
        Game.tick();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
     */
    private static int switchValue(int value) {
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
