/*
 * Command that deletes the selected entry of the options menu's scroll menu and pulls the
 * selection back into range. It then recomputes the item layout and refreshes the menu.
 */
package game.dorrara7;

public final class RemoveEntryTask
    implements Command2
{
    private OptionsMenu menu;

    public RemoveEntryTask(OptionsMenu _menu)
    {
        menu = _menu;
    }

    public void run3()
    {
        ScrollMenu.getItems(menu.menu).removeElementAt(ScrollMenu.getSelected(menu.menu));
        // Needed when the last entry was removed. With 3 items and index 2 selected, 2 items
        // remain and the selection moves to 1; emptying the list sets it to -1.
        if(ScrollMenu.getSelected(menu.menu) >= ScrollMenu.getItems(menu.menu).size())
            ScrollMenu.setSelected(menu.menu, ScrollMenu.getItems(menu.menu).size() - 1);
        menu.menu.computeItemLayout();
        ScrollMenu.refresh(menu.menu);
    }

    /**
     * Returns the key for 1 to 5 (67 ^ 0x42 = 1) and 0 for any other key.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
        case 1: // '\001'
            return 473 - 406 ^ 0x42;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
