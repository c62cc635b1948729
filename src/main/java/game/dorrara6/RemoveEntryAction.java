/*
 * Action that removes the entry selected in ItemListScreen2 from an OpenMenuAction's menu. It
 * sends the entry's display name first, then removes the entry, and finally lays the menu out
 * again.
 */
package game.dorrara6;

public final class RemoveEntryAction implements Action {
    private static int decodeKey(int i) {
        switch (i) {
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

    private OpenMenuAction menuScript;

    public RemoveEntryAction(OpenMenuAction openmenuscript) {
        this.menuScript = openmenuscript;
    }

    public final void run2() {
        // Report the selected entry's name, then drop it from the list
        PacketSender
                .getInstance().sendUTF2(((BattleUnit) menuScript.menu.entries.elementAt(ItemListScreen2.selectedIndex)).displayName);
        // The name was read before this removal because removing an entry shifts every later entry
        // down one place.
        menuScript.menu.entries.removeElementAt(ItemListScreen2.selectedIndex);
        // Selection moves to the previous entry and is clamped at 0: removing index 2 selects 1,
        // and removing index 0 leaves 0.
        ItemListScreen2.selectedIndex -= 1;
        if (ItemListScreen2.selectedIndex < 0) {
            ItemListScreen2.selectedIndex = 0;
        }
        Game.update();
        ItemListScreen2.relayout(menuScript.menu);
    }
}
