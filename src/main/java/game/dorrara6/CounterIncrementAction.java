/*
 * Adds one to the static height counter of the tab that belongs to the linked ItemOptionsAction's
 * owner.
 */
package game.dorrara6;

public final class CounterIncrementAction implements Action {

    private ItemOptionsAction target;

    public CounterIncrementAction(ItemOptionsAction s) {
        this.target = s;
    }

    @Override
    public final void run2() {
        // The index from MenuScreen3.getTab must be a valid position in tabHeights, or the
        // increment throws ArrayIndexOutOfBoundsException.
        int tabIdx = MenuScreen3.getTab(this.target.owner);
        MenuScreen3.tabHeights[tabIdx] += 1;
    }

    private static int normalizeIndex(int i) {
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
