/*
 * Command that calls update on the GameContext captured at construction each time it is executed.
 */
package game.dorrara2;

public final class UpdateTask implements Command2 {
    private GameContext target;

    public UpdateTask(GameContext worldState) {
        this.target = worldState;
    }

    public final void execute() {
        this.target.update();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 3 is 418 - 71 = 347, and 347 ^ 0x158 = 3.
     */
    private static int updateCodeOf(int n) {
        switch (n) {
            case 1: return 31 - 30;
            case 2: return 609 - 607;
            case 3: return 418 - 71 ^ 0x158;
            case 4: return 525 - 265 ^ 0x100;
            case 5: return 0x333 ^ 0x336;
            default: return 993 - 993;
        }
    }
}
