/*
 * Leaves ScrollMenu2's details view when possible. If details are shown and the game is not busy,
 * it hides them, restores the help and menu buttons as the left and right commands and resets the
 * scroller. In every other case it shows the overlay.
 */
package dorrara;

/**
 * Task that hides the ScrollMenu2 details when shown, or else triggers its overlay.
 */
public final class StateUpdateTask implements Action {

    public StateUpdateTask(final ScrollMenu2 state) {
        this.state = state;
    }

    public final void run5() {
        // When Game.busy is set, the details stay shown and the overlay appears, even if the
        // details were visible.
        if (ScrollMenu2.isDetailsShown(this.state) && !Game.busy) {
            // The expression evaluates to false, which hides the details.
            ScrollMenu2.setDetailsShown(this.state, (0x1f9 ^ 0x1f9) != 0x0);
            this.state.leftCommand = this.state.helpButton;
            this.state.rightCommand = this.state.menuButton;
            // The scroller is reset last, after the commands are restored.
            this.state.scroller.reset();
        } else {
            this.state.overlay.show();
        }
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 0x3ca ^ 0x3cb;
            }
            case 2: {
                return 856 - 457 ^ 0x18d;
            }
            case 3: {
                return 211 - 208;
            }
            case 4: {
                return 0x78 ^ 0x7c;
            }
            case 5: {
                return 327 - 322;
            }
            default: {
                return 727 - 727;
            }
        }
    }

    /**
     * Menu that run5 reads and changes, given to the constructor.
     */
    private ScrollMenu2 state;
}
