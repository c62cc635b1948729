/*
 * Menu action that removes the selected entry from the owner's list and sends that entry's title
 * first.
 */
package game.dorrara3;

public final class RemoveElementAction implements Action {
    private ShowInfoCommand owner;

    public RemoveElementAction(ShowInfoCommand showInfoCommand) {
        this.owner = showInfoCommand;
    }

    private static int codeOf(int n) {
        switch (n) {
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

    public final void execute() {
        // Sends the title before the removal below, while selectedIndex still points at this
        // entry.
        PacketSender2.getInstance().sendUTFNoFlush(((ListEntry) this.owner.menu.items.elementAt(ItemListScreen3.selectedIndex)).title);
        this.owner.menu.items.removeElementAt(ItemListScreen3.selectedIndex);
        // Moves the selection up one row and clamps it at 0: removing row 0 gives -1, which
        // becomes 0.
        ItemListScreen3.selectedIndex--;
        if (ItemListScreen3.selectedIndex < 0) {
            ItemListScreen3.selectedIndex = 0;
        }
        Game2.closeMenu();
        // Lays out the remaining items again after the menu is closed.
        ItemListScreen3.relayoutItems(this.owner.menu);
    }
}
