/*
 * Action that, when run, activates the menu of the MapScreen given at construction. The menu field
 * is read at run time, so if the screen's menu has been replaced, the new one is activated.
 */
package game.dorrara8;

public final class PanelTask implements Action {
    private MapScreen screen;

    public PanelTask(MapScreen mCanvas) {screen = mCanvas;}

    public final void run4() {this.screen.menu.activate();}

    private static int caseIndex(int i) {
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
            default:
                return 0;
        }
    }
}
