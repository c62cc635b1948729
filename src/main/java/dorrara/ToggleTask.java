/*
 * Calls setMode on the map screen with its own current mode and true, which applies again the mode
 * it already has.
 */
package dorrara;

public final class ToggleTask implements Action {
    private MapScreen panel;

    public ToggleTask(final MapScreen panel) {
        this.panel = panel;
    }

    @Override
    public final void run5() {
        final MapScreen panel = this.panel;
        panel.setMode(panel.mode, true);
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int pickIndex(final int value) {
        switch (value) {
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
