/*
 * Copies the shared menu's selected index into the MenuScreen3 as its sub-index when run.
 */
package game.dorrara6;

public final class StateRefresher implements Action {

    private MenuScreen3 state;

    public StateRefresher(MenuScreen3 state) {
        this.state = state;
    }

    public final void run2() {
        // The index is read when run2 runs, not at construction, so it reflects the entry selected
        // when the action fires.
        MenuScreen3.setSubIndex(this.state, Game.menu.selectedIndex);
    }

    private static int pickLevel(int choice) {
        switch (choice) {
            case 1:
                return ((568 - 98) ^ 0x1d7);
            case 2:
                return ((580 - 112) ^ 0x1d6);
            case 3:
                return ((499 - 496));
            case 4:
                return ((255 - 251));
            case 5:
                return ((33 - 28));
            default:
                return ((0x2b4 ^ 0x2b4));
        }
    }
}
