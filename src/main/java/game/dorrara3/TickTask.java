package game.dorrara3;

/**
 * Deducts the cost from getCost(0) from the player's gold, switches the battle listener to state
 * 1, and then closes the dialog.
 */
public final class TickTask implements Action {
    private ConfirmAction3 target;

    public TickTask(ConfirmAction3 target) {
        this.target = target;
    }

    public final void run() {
        // The cost is read and subtracted in one step. The result is not checked, so gold drops
        // below zero when the cost exceeds it.
        this.target.showConfirm.screen.player.gold -= this.target.showConfirm.screen.player.getCost(0);
        this.target.showConfirm.screen.battleListener.setState(1);
        Game2.closeDialog();
    }

    private static int pickTickValue(int offset) {
        switch (offset) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
