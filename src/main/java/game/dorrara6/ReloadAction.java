/*
 * Action that reloads the list inside its MenuScreen6's panel and then calls Game.update, in that
 * order.
 */
package game.dorrara6;

public final class ReloadAction implements Action {

    private MenuScreen6 menu;

    public ReloadAction(MenuScreen6 menuscreen1) {
        this.menu = menuscreen1;
    }

    public final void run2() {
        menu.panel.list.reload();
        Game.update();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeKey(int i) {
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
