/*
 * Menu action that resets the owning RadarScreen, unpauses it and rebuilds its main, none and
 * alert menu items from the screen's current state. The menus are rebuilt after reset, so they
 * reflect the state that reset leaves behind.
 */
package dorrara.game;

public final class ReloadAction implements MenuAction {
    private RadarScreen owner;

    public ReloadAction(RadarScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.reset();
        owner.paused = false;
        owner.mainMenuItem = RadarScreen.getMainMenu(owner);
        owner.noneMenuItem = RadarScreen.getNoneMenu(owner);
        owner.alertMenuItem = RadarScreen.getAlertMenu(owner);
    }

    private static int indexFor(int value) {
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
