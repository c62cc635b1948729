/*
 * Back action for a ListMenu. If a box is shown, it closes the box, remembers the left soft key,
 * and clears the page and lines. It then selects the right soft key when the menu is dirty, or the
 * middle one otherwise. With no box shown, it resets the menu and updates its overlay.
 */
package game.dorrara8;

public final class ResetStateTask implements Action {
    private ListMenu state;

    public ResetStateTask(ListMenu state) {
        this.state = state;
    }

    @Override
    public final void run4() {
        if (this.state.showBox) {
            this.state.showBox = false;
            this.state.savedSoftKeyLeft = this.state.softKeyLeft;
            this.state.pageCursor.clearPage();
            ListMenu menu = this.state;
            String[] lines = new String[1];
            lines[0] = "";
            menu.lines = lines;
            if (this.state.dirty) {
                this.state.activeSoftKey = this.state.softKeyRight;
            } else {
                this.state.activeSoftKey = this.state.softKeyMiddle;
            }
        } else {
            this.state.reset();
            this.state.overlay.update();
        }
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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
