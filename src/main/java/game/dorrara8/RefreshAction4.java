/*
 * Action that forwards run4 to the owning MenuScreen3's onLeftKey, so choosing it acts exactly
 * like a left-key press on that screen; the owner is fixed when the action is built.
 */
package game.dorrara8;

public final class RefreshAction4
implements Action
{
    private MenuScreen3 owner;

    public RefreshAction4(MenuScreen3 owner)
    {
        this.owner = owner;
    }

    public final void run4()
    {
        this.owner.onLeftKey();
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
