/*
 * A menu action that lowers the game screen's bufferSize by the value buildMenuOptions(2) returns,
 * sets the secondary screen's mode with setMode2(2), and then calls Game.refresh; unlike its
 * neighbours it has no string table.
 */
package dorrara.game;

public final class ResourceDrainer implements MenuAction {

    private AppState session;

    public ResourceDrainer(AppState session) {
        this.session = session;
    }

    public final void execute() {
        // Java reads bufferSize before calling buildMenuOptions, so any change that call makes to
        // bufferSize is overwritten by the subtraction result.
        session.game.game.gameScreen.bufferSize
            -= session.game.game.gameScreen.buildMenuOptions(2);
        session.game.game.secondaryScreen.setMode2(2);
        Game.refresh();
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int normalizeIndex(int value) {
        switch (value) {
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
