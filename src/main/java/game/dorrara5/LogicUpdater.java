/*
 * Action whose execution opens the trade dialog on the given menu screen.
 */
package game.dorrara5;

public final class LogicUpdater implements Action {

    private MenuScreen2 screen;

    public LogicUpdater(MenuScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.openTradeDialog();
    }
}
