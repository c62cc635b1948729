/*
 * Action that, when run, sets the owning ItemListScreen3's menu index to the current index of
 * Game.listScreenRef, through the static setMenuIndex.
 */
package game.dorrara4;

public final class RefreshAction5 implements Action {
    private ItemListScreen3 owner;

    public RefreshAction5(ItemListScreen3 owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemListScreen3.setMenuIndex(this.owner, Game.listScreenRef.index);
    }

    // Maps 1..5 to itself and anything else to 0.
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
