/*
 * Leaves the current screen by closing the menu reached through the controller's session owner,
 * then closing the dialog, in that order.
 */
package game.dorrara6;

public final class ExitToMainCommand implements Action {
    
    private Controller target;
    
    public ExitToMainCommand(Controller screen) {
        this.target = screen;
    }

    public final void run2() {
        Controller screen = this.target;
        // Follows session and owner without null checks, so both must be set when the command
        // runs.
        screen.session.owner.menu.close();
        Game.hideDialog();
    }

    private static int mapIndex(int i) {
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
