/*
 * An Action that buys the item highlighted in the dialog's menu. It takes the selected tab's
 * Vector from MenuScreen2.tabItems and passes the element at selectedIndex to onPurchase.
 */
package game.dorrara7;

import java.util.Vector;

public final class SelectItemAction4 implements Action
{
    private ConfirmDialogTask owner;
    
    public SelectItemAction4(final ConfirmDialogTask owner) {
        this.owner = owner;
    }
    
    public final void run3() {
        // A negative selectedIndex would make elementAt throw, so nothing is bought in that case.
        if (this.owner.dialog.menu.selectedIndex < 0) {
            return;
        }
        // The first argument to onPurchase evaluates to 1.
        this.owner.dialog.menu.onPurchase(563 - 140 ^ 0x1a6, (ItemInfo5)((Vector)MenuScreen2.tabItems.elementAt(MenuScreen2.getSelectedTab(this.owner.dialog.menu))).elementAt(this.owner.dialog.menu.selectedIndex));
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0x25 ^ 0x24;
            }
            case 2: {
                return 390 - 51 ^ 0x151;
            }
            case 3: {
                return 0xfe ^ 0xfd;
            }
            case 4: {
                return 0x1af ^ 0x1ab;
            }
            case 5: {
                return 184 - 179;
            }
            default: {
                return 649 - 649;
            }
        }
    }
}
