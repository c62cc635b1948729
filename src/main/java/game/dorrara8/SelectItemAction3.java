/*
 * Action that finds the GameItem selected on the owning menu screen and reports it to
 * onItemSelected, with 0 as the first argument. Nothing is reported while no item is selected.
 */
package game.dorrara8;

import java.util.Vector;

public final class SelectItemAction3 implements Action {
    private MenuBuilder3 owner;

    public SelectItemAction3(MenuBuilder3 panel) {
        owner = panel;
    }

    @Override
    public final void run() {
        // A negative index such as -1 means no selection, so the action returns before any lookup.
        if (owner.owner.selected < 722 - 722) return;
        // MenuScreen.sections holds one Vector per section, so the current section picks the
        // Vector and selected picks the item inside it.
        owner.owner.onItemSelected(152 - 152, (GameItem) ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(owner.owner))).elementAt(owner.owner.selected));

    }

    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 274 - 273;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 98 - 3 - 90;
        }
        return 268 - 268;
    }
}
