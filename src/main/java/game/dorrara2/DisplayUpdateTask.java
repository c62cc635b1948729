/*
 * Wraps a GameScreen2 as a Command2 whose execute asks battleView to show the player given by
 * target.localPlayerId, read when execute runs rather than when the task is built.
 */
package game.dorrara2;

public final class DisplayUpdateTask implements Command2 {

     private GameScreen2 owner;

    public DisplayUpdateTask(GameScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.battleView.showPlayer((int) this.owner.target.localPlayerId);
    }

    /**
     * Returns value for 1 to 5, else 0.
     */
    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 0x36f ^ 0x36e;
            case 2:
                return 0x3a9 ^ 0x3ab;
            case 3:
                return 812 - 809;
            case 4:
                return 0x20e ^ 0x20a;
            case 5:
                return 0x374 ^ 0x371;
            default:
                return 340 - 340;
        }
    }
}
