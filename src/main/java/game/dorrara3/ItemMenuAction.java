/*
 * Builds the HUD button list for the entry selected on a menu screen: a kind 0 entry gets the
 * screen's cancel button, kinds 2 and 3 get its OK button, and any other kind passes an empty
 * list.
 */
package game.dorrara3;

import java.util.Vector;

public final class ItemMenuAction implements Action {

    private MenuScreen2 owner;

    public ItemMenuAction(MenuScreen2 screen) {
        owner = screen;
    }

    public final void execute() {
        Vector buttons = new Vector();
        // An empty item list skips the HUD call entirely, since there is no selected entry to
        // index.
        if (owner.items.size() > 0) {
            UserProfile selected = (UserProfile) owner.items.elementAt(MenuScreen2.getSelected(owner));
            if (selected.kind == 0) {
                buttons.addElement(owner.cancelButton);
            } else if (selected.kind == 2 || selected.kind == 3) {
                buttons.addElement(owner.okButton);
            }
            Game2.hud.showItems(buttons, 0);
        }
    }

    private static int menuConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
