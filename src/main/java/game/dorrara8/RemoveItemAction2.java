/*
 * Removes the currently selected entry from the owner's list. The entry's displayName2 is sent to
 * the server first, then the selection moves back one place, the dialog closes and positions are
 * recomputed.
 */
package game.dorrara8;

public final class RemoveItemAction2 implements Action
{
    private ShowInfoCommand owner;

    public RemoveItemAction2(ShowInfoCommand owner)
    {
        this.owner = owner;
    }

    public void run4()
    {
        ShowInfoCommand o = owner;
        // The entry at the shared selected index must be a SpriteActor, or the cast fails.
        SpriteActor item = (SpriteActor) o.list.items.elementAt(ItemList.selectedIndex);
        PacketSender.getInstance().sendUtfNoFlush(item.displayName2);
        owner.list.items.removeElementAt(ItemList.selectedIndex);
        // Removing index 3 selects 2; removing index 0 leaves the selection clamped at 0.
        ItemList.selectedIndex--;
        if (ItemList.selectedIndex < 0)
        {
            ItemList.selectedIndex = 0;
        }
        GameCanvas.endDialog();
        ItemList.refreshPositions(owner.list);
    }

    private static int lookupCode(int flag)
    {
        switch (flag)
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
