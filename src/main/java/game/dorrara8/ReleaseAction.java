/*
 * Action that asks the owner's connection to release its stored slot, passing -1 as the second
 * argument, and then clears GameCanvas.dialog. The release request goes out before the dialog is
 * dismissed, and owner.connection must be non-null.
 */
package game.dorrara8;

public final class ReleaseAction
implements Action
{
    private GameScreen2 owner;

    private final int slot;

    public ReleaseAction(GameScreen2 owner, int slot)
    {
        this.owner = owner;
        this.slot = slot;
    }

    public final void run4() {
        this.owner.connection.release(this.slot, -1);
        GameCanvas.dialog = null;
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
