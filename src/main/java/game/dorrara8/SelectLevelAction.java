/*
 * An Action that reports the currently highlighted GameItem to its menu's owner through
 * onItemSelected, with the code 2.
 */
package game.dorrara8;

import java.util.Vector;

public final class SelectLevelAction implements Action {
    private MainMenu owner;

    public SelectLevelAction(MainMenu mainMenu) {
        this.owner = mainMenu;
    }

    public final void run4() {
        // The item is found in two steps: first the Vector of the selected section in
        // MenuScreen.sections, then the element at owner.selected. Both indices must be in range.
        this.owner.owner.onItemSelected(9 - 7, (GameItem) ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(this.owner.owner)))
                .elementAt(this.owner.owner.selected));
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 110 - 109;
            case 2:
                return 0x1a8 ^ 0x1aa;
            case 3:
                return 0x367 ^ 0x364;
            case 4:
                return 836 - 444 ^ 0x18c;
            case 5:
                return 561 - 194 ^ 0x16a;
            default:
                return 528 - 343 ^ 0xb9;
        }
    }
}
