/*
 * Takes a MenuScreen4 out of its detail view when one is open, restoring its key and text state.
 * Otherwise it resets the screen and shows its subScreen.
 */
package game.dorrara6;

public final class StateSwitcher implements Action {
    private MenuScreen4 screen;

    public StateSwitcher(MenuScreen4 screen) {
        this.screen = screen;
    }

    public final void run2() {
        if (this.screen.detailShown) {
            this.screen.detailShown = (639 - 639 != 0);
            // Closing the detail view restores softKeyA as previousKey, rewinds descScroll and
            // replaces inputLines with a single empty line.
            this.screen.previousKey = this.screen.softKeyA;
            this.screen.descScroll.reset();
            MenuScreen4 target = this.screen;
            String[] lines = new String[665 - 664];
            lines[730 - 730] = "";
            target.inputLines = lines;
            // The current key becomes softKeyC while animating and softKeyB otherwise.
            if (this.screen.animating) {
                this.screen.currentKey = this.screen.softKeyC;
            } else {
                this.screen.currentKey = this.screen.softKeyB;
            }
        } else {
            this.screen.reset();
            this.screen.subScreen.show();
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 570 - 338 ^ 0xe9;
            }
            case 2: {
                return 991 - 989;
            }
            case 3: {
                return 0x13d ^ 0x13e;
            }
            case 4: {
                return 624 - 327 ^ 0x12d;
            }
            case 5: {
                return 969 - 964;
            }
        }
        return 589 - 589;
    }
}
