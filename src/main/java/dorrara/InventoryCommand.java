/*
 * Builds the list of buttons for the menu entry currently selected, choosing them by that entry's
 * flags, and hands the list to the game's HUD. Nothing happens while the menu holds no items.
 */
package dorrara;

import java.util.Vector;

public final class InventoryCommand implements Action
{
    private ScrollMenu2 menu;

    public InventoryCommand(final ScrollMenu2 menu) {
        this.menu = menu;
    }

    public final void run5() {
        final Vector elements3 = new Vector<>();
        
        if (menu.items.size() > 0) {
            RecordInfo info;
            // Elements of the menu's item list are cast to RecordInfo. Any other element type
            // throws ClassCastException here.
            if ((info = (RecordInfo) menu.items.elementAt(ScrollMenu2.getSelectedIndex(menu))).flags == 0) {
                elements3.addElement(menu.selectButton);
            }
            else if (info.flags == (583 - 141 ^ 0x1b8) || info.flags == (0x1a6 ^ 0x1a5)) {
                elements3.addElement(menu.confirmButton);
            }
            Game.hud.showItems(elements3, 0x56 ^ 0x56);
        }
    }
    
    /**
     * Returns inputs 1 through 5 unchanged (case 4 computes 206 ^ 202 = 4) and 0 otherwise.
     */
    private static int menuCode(int n) {
        switch (n) {
            case 4: {
                return 439 - 233 ^ 0xca;
            }
            case 1: {
                return (0x29 ^ 0x28);
            }
            case 3: {
                return 0x3b0 ^ 0x3b3;
            }
            case 5: {
                return 0x1fd ^ 0x1f8;
            }
            case 2: {
                return 0x1b6 ^ 0x1b4;
            }
            default: {
                return 332 - 332;
            }
        }
    }
}
