/*
 * Command that, when run, asks the screen's battle view to perform an action for its stored entry
 * id with argument 1, then clears the game's popup so it closes.
 */
package game.dorrara2;

public final class ClearAction implements Command2 {

    private GameScreen2 screen;

    private final short entryId;

    public ClearAction(GameScreen2 screen, short entryId) {
        this.screen = screen;
        this.entryId = entryId;
    }

    public final void execute() {
        screen.battleView.performAction(entryId, 1);
        Game.popup = null;
    }

    private static int decodeFlag(int offset) {
        return offset == 1 ? 1 : offset == 2 ? 2 : offset == 3 ? 3 : offset == 4 ? 4 : offset == 5 ? 5 : 0;
    }
}
