/*
 * Refreshes the display, clears the shared TextViewer instance and then drops the text lines of
 * the viewer given at construction; that viewer must be non-null by the time execute runs.
 */
package game.dorrara;

public final class ClearSessionAction implements Action {
    private TextViewer target;

    @Override
    public final void execute() {
        Game.display.refresh();
        TextViewer.clearInstance(null);
        // This runs last, after the shared instance is cleared, so the viewer held here ends up
        // with no lines at all.
        this.target.lines = null;
    }

    public ClearSessionAction(TextViewer viewer) {
        this.target = viewer;
    }

    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 9 - 9;
    }
}
