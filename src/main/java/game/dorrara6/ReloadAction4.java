/*
 * Resets the target's menu: clears its detail view, drops the selection to -1, then refreshes the
 * soft keys to match.
 */
package game.dorrara6;

public final class ReloadAction4 implements Action {
    private ItemOptionsAction target;

    public ReloadAction4(ItemOptionsAction target) {
        this.target = target;
    }

    public final void run2() {
        Menu3.clearInDetail(this.target.menu, false);
        this.target.menu.selected = -1;
        // Runs after the reset, so the soft keys are rebuilt with selected already at -1.
        this.target.menu.updateSoftKeys();
    }

    /**
     * Returns val unchanged for 1 to 5, and 0 otherwise.
     */
    private static int mapTile(int val) {
        switch (val) {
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
