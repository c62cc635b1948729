/*
 * Menu action bound at construction to one item index, which it passes to the menu screen's
 * selectItem each time it is performed.
 */
package dorrara.game;

public final class IndexedAction implements MenuAction {

    private GameMenuScreen target;
    private final int index;

    public IndexedAction(GameMenuScreen target, int index) {
        this.target = target;
        this.index = index;
    }

    public final void perform() {
        this.target.selectItem(this.index);
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 0x267 ^ 0x266;
        case 2:
            return 493 - 370 ^ 0x79;
        case 3:
            return 7 ^ 4;
        case 4:
            return 0xdf ^ 0xdb;
        case 5:
            return 919 - 914;
        default:
            return 748 - 267 ^ 0x1e1;
        }
    }
}
