/*
 * Command that calls refresh on the GameContext captured at construction each time it is executed.
 */
package game.dorrara2;

public final class RefreshTask implements Command2 {
    private GameContext world;

    public RefreshTask(GameContext worldState) {
        this.world = worldState;
    }

    public final void execute() {
        this.world.refresh();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 2 is 346 - 48 = 298, and 298 ^ 0x128 = 2.
     */
    private static int refreshCodeOf(int n) {
        switch (n) {
            case 1: return 282 - 281;
            case 2: return 346 - 48 ^ 0x128;
            case 3: return 472 - 205 ^ 0x108;
            case 4: return 273 - 269;
            case 5: return 0x222 ^ 0x227;
            default: return 264 - 264;
        }
    }
}
