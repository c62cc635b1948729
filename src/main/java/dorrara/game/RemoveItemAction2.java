/*
 * Deletes the selected entry from the item list of its InfoAction2, reports the entry's name to
 * the server, moves the shared selection back one place and redraws the list.
 */
package dorrara.game;

public final class RemoveItemAction2 implements Action
{
    private InfoAction2 menu;

    public RemoveItemAction2(InfoAction2 menu)
    {
        this.menu = menu;
    }

    public final void perform()
    {
        // The name is read before removeElementAt because removal shifts later entries down into
        // the selected index.
        PacketSender.getInstance().sendStringOnly(((CharacterSprite)((this.menu).item.items).elementAt(ItemListScreen2.selectedIndex)).name);
        ((this.menu).item.items).removeElementAt(ItemListScreen2.selectedIndex);
        // Selection steps back one and is clamped at 0: removing entry 3 selects 2, and removing
        // entry 0 keeps 0.
        ItemListScreen2.selectedIndex -= 1;
        if (ItemListScreen2.selectedIndex < 0)
            ItemListScreen2.selectedIndex = 0;
        Game.refreshScreen();
        ItemListScreen2.relayout((this.menu).item);
    }

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
