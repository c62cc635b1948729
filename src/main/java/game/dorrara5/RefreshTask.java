/*
 * When executed, calls refresh on whatever session the options menu holds at that moment, since
 * the task keeps the menu rather than the session.
 */
package game.dorrara5;

public final class RefreshTask implements Action {

    public RefreshTask(OptionsMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        menu.session.refresh();
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectIndex(int index) {
        switch (index) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private OptionsMenu menu;
}
