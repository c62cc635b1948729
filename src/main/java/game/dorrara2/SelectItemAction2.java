/*
 * Command that fires item action 2 on the owner of a MainMenu, for the unit currently selected in
 * that owner's list.
 */
package game.dorrara2;

import java.util.Vector;

public final class SelectItemAction2 implements Command2 {

    private MainMenu target;

    public SelectItemAction2(MainMenu menu) {
        this.target = menu;
    }

    public final void execute() {
        // BoardUpdater.menus holds one Vector per owner, found by menuIndex. The owner's
        // selectedIndex picks the Unit inside it, so both indexes must be in range or
        // Vector.elementAt throws.
        this.target.owner.onItemAction(2, (Unit) ((Vector) BoardUpdater.menus.elementAt(BoardUpdater.menuIndex(this.target.owner))).elementAt(this.target.owner.selectedIndex));
    }

    private static int lookupCode(int code) {
        switch (code) {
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
