/*
 * Rebuilds the HUD command set to match the entry selected in an ItemListScreen. Kind 0 offers the
 * back button, kinds 2 and 3 offer the down button, and any other kind offers none.
 */
package dorrara.game;

import java.util.Vector;

public final class MenuUpdateAction implements Action {

    private ItemListScreen menu;

    public MenuUpdateAction(ItemListScreen item) {
        this.menu = item;
    }

    public final void perform() {
        Vector vector = new Vector();
        // With no entries nothing is sent to the HUD, so it keeps its previous commands.
        if (menu.entries.size() > 0) {
            ListEntry entry;
            if ((entry = (ListEntry) menu.entries.elementAt(ItemListScreen.getSelected(menu))).kind == 0) {
                vector.addElement(menu.backButton);
            } else if (entry.kind == 2 || entry.kind == 3) {
                vector.addElement(menu.downButton);
            }
            // For kinds other than 0, 2 and 3 the vector is still passed, but empty.
            Game.hud.setCommands(vector, 0);
        }
    }
    private static int caseValue(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
