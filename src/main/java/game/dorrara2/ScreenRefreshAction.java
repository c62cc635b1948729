/*
 * Calls Game.display.refresh() on execute; the screen argument is not kept.
 */
package game.dorrara2;

public final class ScreenRefreshAction
        implements Command2 {


    public ScreenRefreshAction(GameScreen2 g) {
    }


    public final void execute() {
        Game.display.refresh();
    }
}
