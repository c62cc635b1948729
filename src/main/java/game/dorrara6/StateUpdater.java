/*
 * An Action for a MenuScreen3. When a popup is visible, run2 only hides it and refreshes the soft
 * keys. Otherwise it enters the overlay and resets the menu state.
 */
package game.dorrara6;

public final class StateUpdater implements Action {
    private MenuScreen3 game;

    public StateUpdater(MenuScreen3 game) {
        this.game = game;
    }

    public final void run2() {
        if (game.popupVisible) {

            game.popupVisible = false;

            game.updateSoftKeys();
            // Returning here keeps the overlay from being entered while the popup is being
            // dismissed.
            return;
        }

        game.overlay.onEnter();

        game.resetState();
    }

    /**
     * Returns the index unchanged for 1 through 5 and 0 for any other value.
     */
    private static int stepOffset(int index) {
        switch (index) {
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
