/*
 * An action that deducts the player's price for argument 2 (0x157 ^ 0x155) from baseX, notifies
 * the battle listener with 2, and then refreshes the screen.
 */
package game.dorrara3;

public final class ResourceTicker
implements Action {

    private AppState state;

    public ResourceTicker(AppState state) {
        this.state = state;
    }

    public final void perform() {
        AppState current;
        MenuController owner = (current = this.state).owner;
        current = this.state;
        // The price is widened to long before subtracting. Long subtraction wraps on overflow
        // instead of throwing.
        owner.screen.player.baseX -= (long) current.owner.screen.player.getPrice(0x157 ^ 0x155);
        owner = (current = this.state).owner;
        // The listener is notified after the deduction, so it runs once baseX holds the new value.
        owner.screen.battleListener.notifyChange(870 - 868);
        Game2.updateScreen();
    }

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int indexToFlag(int n) {
        switch (n) {
            case 1: {
                return 444 - 238 ^ 0xcf;
            }
            case 2: {
                return 299 - 297;
            }
            case 3: {
                return 524 - 440 ^ 0x57;
            }
            case 4: {
                return 0x23 ^ 0x27;
            }
            case 5: {
                return 615 - 610;
            }
        }
        return 601 - 490 ^ 0x6f;
    }
}
