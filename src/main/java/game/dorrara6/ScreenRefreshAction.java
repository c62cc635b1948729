/*
 * An Action that marks the map screen's network object pending with 1 and then updates the game
 * state, in that order.
 */
package game.dorrara6;

public final class ScreenRefreshAction implements Action {

    private MapScreen state = null;

    public ScreenRefreshAction(MapScreen state) {
        this.state = state;
    }

    public final void run2() {
        state.network.setPending(177 - 176);
        Game.updateState();
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 474 - 473;
            case 2: return 0x31f ^ 0x31d;
            case 3: return 123 - 12 ^ 0x6c;
            case 4: return 0x3e6 ^ 0x3e2;
            case 5: return 0x31e ^ 0x31b;
            default: return 239 - 179 ^ 0x3c;
        }
    }
}
