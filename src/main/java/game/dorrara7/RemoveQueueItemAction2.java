/*
 * Closes the menu and sends the stored index to the server as a short before changing local state,
 * so the request goes out even while the lists are being edited.
 */
package game.dorrara7;

/**
 * Removes the selected entry from the menu list and clears the matching player slot.
 */
final public class RemoveQueueItemAction2 implements Command2 {

    private OpenMenuAction menu;
    private final int index;

    public RemoveQueueItemAction2(OpenMenuAction menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public final void run3() {
        GameState.closeMenu();
        ServerSender.getInstance().sendShortP(index);
        OpenMenuAction openMenu = menu;
        OpenMenuAction openMenu2 = menu;
        // The entry removed is the menu's current selection, not the one at index; only the
        // player's slot uses index.
        openMenu.menu.entries.removeElementAt(openMenu2.menu.selectedIndex);
        GameState.display.player.itemSlots[index] = 0;
        GameState.activeMenu = null;
    }
    private static int ordinalOrZero(int value)
    {
        switch(value)
        {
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
        }
        return 0;
    }
}
