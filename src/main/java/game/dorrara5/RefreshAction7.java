/*
 * On execute, goes through the ShopMenuAction it was built with to that menu's owner and calls
 * submitSearch, so the search uses whatever state the owner holds at that moment.
 */
package game.dorrara5;

public final class RefreshAction7 implements Action {
    private ShopMenuAction owner;

    public RefreshAction7(ShopMenuAction sh) {
        this.owner = sh;
    }


    public final void execute() {
        ShopMenuAction menu;
        menu = this.owner;
        menu.owner.submitSearch();
    }

    // Returns 1..5 unchanged, anything else as 0.
    private static int indexOrZero(int i) {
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
