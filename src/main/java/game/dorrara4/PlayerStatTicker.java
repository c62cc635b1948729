/*
 * On perform, takes stat 0 of the player reached through three owner links off tickCount. It then
 * resets the map renderer's state to 1 and refreshes the display.
 */
package game.dorrara4;

public final class PlayerStatTicker implements Action {
    private ConfirmAction5 owner;

    public PlayerStatTicker(final ConfirmAction5 owner) {
        this.owner = owner;
    }

    public final void perform() {
        // With tickCount 50 and stat 0 equal to 12, tickCount becomes 38. There is no lower bound,
        // so it can go below zero.
        this.owner.owner.owner.player.tickCount -= this.owner.owner.owner.player.getStat(0);
        this.owner.owner.owner.mapRenderer.resetState(1);
        Game.refresh();
    }
    /**
     * Returns n for 1 through 5 and 0 for any other input.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 324 - 323;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 103 - 100;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
