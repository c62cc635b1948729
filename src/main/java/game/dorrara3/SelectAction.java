package game.dorrara3;

import java.util.Vector;

/**
 * Action that triggers the selection of an ItemEntry from the 
 * {@link InventoryScreen} menu.
 */
public final class SelectAction implements Action {

    private InventoryScreen menu;

    public SelectAction(final InventoryScreen menu) {
        this.menu = menu;
    }

    /**
     * Executes the selection logic.
     */
    public final void run() {
        // Ensure a valid index is selected before proceeding
        if (menu.selected < 0) {
            return;
        }
        
        // Retrieve the current ItemEntry from the tab list of the menu's current tab
        final ItemEntry entry = (ItemEntry) ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(menu))).elementAt(menu.selected);

        // Pass the selected entry on to the menu
        menu.confirmAction(0, entry);
    }

}
