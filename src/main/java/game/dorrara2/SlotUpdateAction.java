/*
 * Command that sets its stored slot in the owning screen's battle view to -1 and then clears the
 * current screen.
 */
package game.dorrara2;

public final class SlotUpdateAction implements Command2 {
    private GameScreen2 owner;
    private final short slot;

    /**
     * Keeps the screen it acts on and a fixed slot; each call to execute writes the same slot
     * again.
     */
    public SlotUpdateAction(GameScreen2 gameScreen2, short slot) {
        this.owner = gameScreen2;
        this.slot = slot;
    }

    public final void execute() {
        // The battle view is read from the owner at execute time, not when the command is built.
        this.owner.battleView.setSlot(this.slot, -1);
        Game.currentScreen = null;
    }

    private static int clampIndex(int i) {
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
