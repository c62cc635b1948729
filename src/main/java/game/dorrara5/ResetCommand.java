/*
 * An Action that applies a cooldown of 5 to the menu's owner when Game.resetPending is set, then
 * has the owner select its current entry.
 */
package game.dorrara5;

public final class ResetCommand implements Action {
    private MainMenuAction unit;

    public ResetCommand(MainMenuAction unit) {
        this.unit = unit;
    }

    public final void execute() {
        if (Game.resetPending) {
            // Set before selectCurrent is called, so it is already in place during that call.
            this.unit.owner.cooldown = (byte)5;
        }

        this.unit.owner.selectCurrent();
    }

    private static int identityIndex(int i) {
        switch (i) {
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
