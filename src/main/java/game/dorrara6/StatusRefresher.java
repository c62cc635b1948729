/*
 * Calls onEnter on the MainMenuScreen singleton, but only when the map screen's player has a
 * positive active2 value; zero or negative does nothing.
 */
package game.dorrara6;

public final class StatusRefresher implements Action {
    private MapScreen state;

    public StatusRefresher(MapScreen state) {
        this.state = state;
    }

    public final void run2() {
        if (this.state.player.active2 > 0) {
            MainMenuScreen.getInstance().onEnter();
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 0x223 ^ 0x222;
            }
            case 2: {
                return 124 - 71 ^ 0x37;
            }
            case 3: {
                return 644 - 374 ^ 0x10d;
            }
            case 4: {
                return 0x7e ^ 0x7a;
            }
            case 5: {
                return 158 - 135 ^ 0x12;
            }
        }
        return 0x16f ^ 0x16f;
    }
}
