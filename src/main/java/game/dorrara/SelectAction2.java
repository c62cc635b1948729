/*
 * Action that finds the vector for the screen's current tab in TabbedMenuScreen.tabItems. It reads
 * the item at the screen's selected index, casts it to GameItem and passes it to onItemChosen with
 * code 2.
 */
package game.dorrara;

import java.util.Vector;

public final class SelectAction2 implements Action {
    private MainMenu2 owner;
    public SelectAction2(MainMenu2 menu) {
        this.owner = menu;
    }

    public final void perform() {
        this.owner.screen.onItemChosen(2, (GameItem) ((Vector) TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.owner.screen))).elementAt(this.owner.screen.selected));
    }
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
