/*
 * A command whose execute sets the selected index of the wrapped BoardUpdater to the HUD's current
 * cellY, using BoardUpdater's static setter.
 */
package game.dorrara2;

public final class DispatchTask2 implements Command2 {
    private BoardUpdater label;

    public DispatchTask2(BoardUpdater p) {
    	label = p;
    }

    public final void execute() {
    	BoardUpdater.setSelectedIndex(label, Game.hud.cellY);
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int codeForIndex(int idx) {
        switch (idx)
        {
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
