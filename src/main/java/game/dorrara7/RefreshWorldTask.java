/*
 * A command that hands off to GameContext.refresh on the context supplied at construction. run3
 * does nothing else, so any ordering or side effects come from refresh itself.
 */
package game.dorrara7;

public final class RefreshWorldTask implements Command2 {
    /**
     * Assigned only in the constructor; a null context makes run3 throw NullPointerException.
     */
    private GameContext context;

    public RefreshWorldTask(GameContext context) {
        this.context = context;
    }

    public final void run3() {
        this.context.refresh();
    }

    private static int mapWorldIndex(int idx) {
        switch (idx) {
            case 1:
                return 862 - 394 ^ 0x1d5;
            case 2:
                return 0x30b ^ 0x309;
            case 3:
                return 0x260 ^ 0x263;
            case 4:
                return 127 - 123;
            case 5:
                return 475 - 408 ^ 0x46;
            default:
                return 0x158 ^ 0x158;
        }
    }
}
