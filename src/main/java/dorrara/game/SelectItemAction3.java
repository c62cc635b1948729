/*
 * Menu callback that acts when the cursor's position has a non-negative index. It looks up the
 * page list for that position in MenuScreen.pageLists and stores the item at that index into slot
 * 0 of the position.
 */
package dorrara.game;

import java.util.Vector;

public final class SelectItemAction3 implements MenuAction {

    public SelectItemAction3(Cursor cursor) {
        this.cursor = cursor;
    }

    public final void run() {
        // A negative index, such as -1, means there is nothing to pick, so the position is left
        // unchanged.
        if (this.cursor.pos.index < 0) {
            return;
        }
        this.cursor.pos.setItem(0,
                (InventoryItem) ((Vector) MenuScreen.pageLists.elementAt(MenuScreen.getPageIndex(this.cursor.pos))).elementAt(this.cursor.pos.index));
    }
    private Cursor cursor;

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int selectCodeH(int code10) {
        switch (code10) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
