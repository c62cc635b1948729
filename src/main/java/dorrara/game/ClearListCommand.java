/*
 * Menu action that tears down a text panel's overlay and contents when run: it disposes the
 * overlay, passes null to clearOverlay, empties the panel's line list and then passes null to
 * clearInstance.
 */
package dorrara.game;

public final class ClearListCommand implements MenuAction {
    private TextPanel panel;

    public ClearListCommand(TextPanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        // The overlay is fetched and disposed while the panel still holds it, before clearOverlay
        // is passed null.
        TextPanel.getOverlay(this.panel).dispose();
        TextPanel.clearOverlay(this.panel, (BaseScreen) null);
        TextPanel.getLines(this.panel).removeAllElements();
        TextPanel.clearInstance(null);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else, so 7 or -1 both give 0.
     */
    private static int indexOrZero(int value) {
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
