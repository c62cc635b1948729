/*
 * Action bound to a MenuScreen2: while showDetails is set, a call only clears it and refreshes the
 * soft key. Otherwise it shows the owner's subScreen and then resets the owner.
 */
package game.dorrara5;

public final class StateUpdater
implements Action {
    private MenuScreen2 owner;

    public StateUpdater(MenuScreen2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.showDetails) {
            this.owner.showDetails = 656 - 656 != 0;
            // The soft key is refreshed after the flag is cleared, so it matches the hidden
            // details.
            this.owner.updateSoftKey();
            return;
        }
        this.owner.subScreen.show();
        // Runs only after subScreen.show() has been called.
        this.owner.resetState();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexToCode(int index) {
        switch (index) {
            case 1: {
                return 0x21c ^ 0x21d;
            }
            case 2: {
                return 642 - 343 ^ 0x129;
            }
            case 3: {
                return 0x7c ^ 0x7f;
            }
            case 4: {
                return 0x2c7 ^ 0x2c3;
            }
            case 5: {
                return 203 - 198;
            }
        }
        return 0x226 ^ 0x226;
    }
}
