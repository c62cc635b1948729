/*
 * Command that builds a key list for the currently selected menu item and hands it to the HUD at
 * index 0.
 */
package game.dorrara7;

import java.util.Vector;

public final class SelectionBuilder implements Command2 {

    private ListMenu menu;

    public SelectionBuilder(ListMenu menu) {
        this.menu = menu;
    }

    public final void cmd2() {
        Vector vec = new Vector();
        // With an empty menu nothing is looked up and the HUD is not called.
        if (this.menu.items.size() > 0) {
            ItemData2 itemData2 = (ItemData2) this.menu.items.elementAt(ListMenu.getSelected(this.menu));
            // Flag 0 adds centerKey2, and flags 2 or 3 add rightKey3. Any other flag, such as 1,
            // still passes an empty vector to showList.
            if (itemData2.flags == 0) {
                vec.addElement(this.menu.centerKey2);
            } else if (itemData2.flags == 2 || itemData2.flags == 3) {
                vec.addElement(this.menu.rightKey3);
            }
            GameState.hud.showList(vec, 0);
        }
    }

    private static int pickCountConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
