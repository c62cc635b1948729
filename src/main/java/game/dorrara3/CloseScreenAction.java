/*
 * An Action that, when performed, passes the GameState3 it was built with to the static
 * GameState3.close.
 */
package game.dorrara3;

public final class CloseScreenAction implements Action
{
    private GameState3 screen;
    
    public CloseScreenAction(final GameState3 screen) {
        this.screen = screen;
    }
    
    public final void perform() {
        // The screen is stored at construction, and it is closed only when perform runs, so
        // building the action has no effect by itself.
        GameState3.close(this.screen);
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(final int n) {
        switch (n) {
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
        }}
}
