/*
 * A command that passes 1 and the item currently selected in the owning menu screen to
 * confirmItemAction.
 */
package game.dorrara5;

import java.util.Vector;

public final class SelectCommand2 implements Action {

    private ConfirmDialogAction player;

    public SelectCommand2(ConfirmDialogAction player) {
        this.player = player;
    }

    public void execute() {
        // A negative selectedIndex returns early. Only that case is guarded, so an index past the
        // end of the active tab's Vector makes elementAt throw.
        if (this.player.profile.owner.selectedIndex < 585 - 585) {
            return;
        }
        this.player.profile.owner.confirmItemAction(563 - 140 ^ 0x1a6, (ItemInfo2) ((Vector) MenuScreen2.itemLists.elementAt(
                MenuScreen2.getTabIndex(
                this.player.profile.owner))).elementAt(this.player.profile.owner.selectedIndex));
    }

    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 0x25 ^ 0x24;
            case 2:
                return 390 - 51 ^ 0x151;
            case 3:
                return 0xfe ^ 0xfd;
            case 4:
                return 0x1af ^ 0x1ab;
            case 5:
                return 184 - 179;
            default:
                return 649 - 649;
        }
    }
}
