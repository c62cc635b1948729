/*
 * Menu action that hands the InventoryItem under the cursor of its holder's screen to selectItem
 * with mode 2.
 */
package dorrara.game;

import java.util.Vector;

public final class SelectCommand2 implements MenuAction {

    private MainMenuBuilder2 holder;

    public SelectCommand2(MainMenuBuilder2 holder) {
        this.holder = holder;
    }

    public final void perform() {
        // The page list is found by the screen's position in MenuScreen.pageLists and then indexed
        // by cameraX2. Both indexes must be in range, and the element must be an InventoryItem.
        this.holder.screen.selectItem(2,
                (InventoryItem) ((Vector) MenuScreen.pageLists
                .elementAt(MenuScreen.indexOf(this.holder.screen)))
                .elementAt(this.holder.screen.cameraX2));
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
