/*
 * Forwards a menu activation to the chosen entry: it looks up the item at the grid view's current
 * selection index and runs that item's own handler.
 */
package game.dorrara5;

public final class ActionHandler2 implements Action {

    private PageGridView view;

    public ActionHandler2(PageGridView view) {
        this.view = view;
    }

    public final void execute() {
        ((MenuItem) this.view.items.elementAt(this.view.selectedIndex)).handler.execute();
    }

    /**
     * Returns the argument itself for 1 to 5 and 0 for any other value; case 2, for example, works
     * out to 42 ^ 40 = 2.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 326 - 231 ^ 0x5a;
            case 4:
                return 0x18d ^ 0x189;
            case 3:
                return 548 - 545;
            case 2:
                return 389 - 347 ^ 0x28;
            case 1:
                return 819 - 377 ^ 0x1bb;
            default:
                return 431 - 320 ^ 0x6f;
        }
    }
}
