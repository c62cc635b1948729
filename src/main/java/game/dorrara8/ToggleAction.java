/*
 * Action that reapplies the panel's current mode by calling setMode with that same mode and true.
 * Nothing changes the mode itself, so only the effect of the second argument differs from before.
 */
package game.dorrara8;

public final class ToggleAction
implements Action
{
    private ListMenu panel;

    public ToggleAction(ListMenu panel)
    {
        this.panel = panel;
    }

    public final void run4()
    {
        this.panel.setMode(this.panel.mode, true);
    }

    private static int caseValue(int x) {
        switch (x) {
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
