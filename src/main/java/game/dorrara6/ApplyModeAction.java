/*
 * Runs as an Action. When Audio.selected holds a selection, it calls onHide on Game3.overlay and
 * then copies that selection into Reconnector.retryCount.
 */
package game.dorrara6;

/**
 * If a selection was made, notifies the current overlay and stores the
 * selection.
 */
public final class ApplyModeAction implements Action {
    /**
     * The Audio argument is neither stored nor used.
     */
    public ApplyModeAction(Audio arg) {
    }

    public final void run2() {
        // A value of -1 means no selection, and then neither the overlay nor retryCount is
        // touched.
        if (Audio.selected != -1) {
            Game3.overlay.onHide();
            Reconnector.retryCount = Audio.selected;
        }
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x5DB654 - 0x5DB653;

        case 2:
            return 0x6D4434 ^ 0x6D4436;

        case 3:
            return 3;

        case 4:
            return 0x1FD25A - 0x1FD256;

        case 5:
            return 5;
        default:
            return 0;
        }
    }

}
