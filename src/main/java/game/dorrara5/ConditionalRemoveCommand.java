/*
 * Opens the main menu on the given Board, but only while the static Board.actors exists and has a
 * comboIndex other than -1 or a panelC of 0 or more.
 */
package game.dorrara5;

public final class ConditionalRemoveCommand implements Action {

    private Board core;

    public ConditionalRemoveCommand(Board core) {
        this.core = core;
    }

    public final void execute() {
        // The null test comes first, and && stops there, so neither field is read when actors is
        // missing.
        if (Board.actors != null
                && (Board.actors.comboIndex != -1 || Board.actors.panelC > -1))
        {
            Board.openMainMenu(core);
        }
    }

    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
