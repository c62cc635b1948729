/*
 * Action that sets GameWorld.netState to 0, sets the display's paused4 flag, switches the stored
 * GameWorld's dialog to input mode 0 and then closes the dialog through Game.
 */
package game.dorrara5;

public final class ResetAction12 implements Action {
    public ResetAction12(GameWorld gameworld) {
        settings = gameworld;
    }

    public final void execute() {
        GameWorld.netState = 0;
        Game.display.paused4 = true;
        settings.dialog.setInputMode(0);
        Game.closeDialog();
    }

    private GameWorld settings;
    private static int decodeIndex(int i) {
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
        }
        return 0;
    }
}
