/*
 * Opens the title screen and copies the list menu's selected index into Reconnector.tickCount;
 * with nothing selected (-1) it does nothing.
 */
package game.dorrara5;

public final class ChangeModeAction implements Action {
    public ChangeModeAction(ListMenuScreen screen) {
        super();
    }

    public final void execute() {
        if (ListMenuScreen.selectedIndex != -1) {
            Game.titleScreen.show();
            Reconnector.tickCount = ListMenuScreen.selectedIndex;
        }

    }
}
