/*
 * Action that, when run, asks the GameState it was built with to refresh its list; it holds no
 * other state.
 */
package game.dorrara4;

public final class ListRefreshAction2 implements Action {
    private GameState list;

    public ListRefreshAction2(GameState list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.refreshList();
    }

private static int codeForCase(int i) {
    switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 665 - 661;
        case 5: return 752 - 747;
        default: return 0;
    }
}
}
