/*
 * Action that flips an option on the owning canvas through Canvas2's static toggle.
 */
package game.dorrara5;

public final class SimpleCommand implements Action {
    private Canvas2 owner;
    public SimpleCommand(Canvas2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The static toggleOption is given the stored owner, so the same canvas is toggled each
        // time the action runs.
        Canvas2.toggleOption(owner);
    }

    private static int commandDelay(int idx) {
        switch (idx) {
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
        }
        return 0;
    }
}
