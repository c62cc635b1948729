/*
 * When run, clears the game's current screen; the constructor ignores its argument.
 */
package game.dorrara6;

public final class ClearAction2 implements Action {
    public ClearAction2(AppState gameCanvas) {}

    public final void run2() {
        Game.currentScreen = null;
    }
}
