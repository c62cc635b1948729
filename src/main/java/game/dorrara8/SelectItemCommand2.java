/*
 * Action that forwards the menu's current selection. It reads the owner's player menu, and if
 * selected is non-negative it takes the GameItem at that index from the section Vector that
 * MenuScreen.getSelectedSection picks out of MenuScreen.sections. It then calls onItemSelected
 * with that item.
 */
package game.dorrara8;

import java.util.Vector;

public final class SelectItemCommand2 implements Action {
   private ShowInfoAction owner;
   @Override
    public final void run4() {
        // A negative selected means nothing is chosen, so the method returns before indexing the
        // Vector.
        if (this.owner.player.menu.selected < 0) {
            return;
        }
        // The first argument passed is 1, and the item comes from the currently selected section
        // rather than from a fixed one.
        this.owner.player.menu.onItemSelected(563 - 140 ^ 0x1a6, (GameItem) ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(this.owner.player.menu))).elementAt(this.owner.player.menu.selected));
    }
    
    public SelectItemCommand2(final ShowInfoAction counitfrview) {
        this.owner = counitfrview;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
