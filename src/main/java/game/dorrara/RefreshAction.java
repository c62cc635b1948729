/*
 * Action that, when performed, calls reload() on the Board supplied at construction; its private
 * mapIndex passes 1 to 5 through and turns any other int into 0.
 */
package game.dorrara;

public final class RefreshAction implements Action {
    private Board refresh;
    
    public RefreshAction(Board refresh) {
        this.refresh = refresh;
    }
    
    public final void perform() {
        this.refresh.reload();
    }

    private static int mapIndex(int i) {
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
