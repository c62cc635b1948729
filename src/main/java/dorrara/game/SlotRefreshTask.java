/*
 * Works like SlotClearTask but reads the id from the owner's selected grid cell and sends item
 * action 0 with the stored index, then closes the menu.
 */
package dorrara.game;

public final class SlotRefreshTask implements Action
{
    private ItemClickListener owner;
    private final int index;
    
    public SlotRefreshTask(final ItemClickListener owner, final int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void perform()
    {
        // A negative id sends nothing and leaves the menu open; only an id of zero or more reaches
        // sendItemAction and closeMenu.
        if (this.owner.panel.grid.selected.id < 0)
            return;
        PacketSender.getInstance().sendItemAction(this.owner.panel.grid.selected.id, 0, this.index);
        Game3.closeMenu();
    }
    
    // Unused helper: maps 1..5 to itself and anything else to 0.
    private static int switchValue(int selector)
    {
        switch (selector)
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
            default:
                return 0;
        }
    }
}
