/*
 * An Action that sends item action 1 for the id of the owner's current menu entry, together with
 * the slot index given at construction, then closes the menu.
 */
package dorrara.game;

public final class SlotClearTask implements Action
{
    
    private Callback2 owner;
    private final int index;
    
    public SlotClearTask(final Callback2 owner, final int index)
    {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void perform()
    {
        // With a negative id nothing is sent and the menu stays open.
        if (this.owner.menu.list.current.id < 0)
            return;
        PacketSender.getInstance().sendItemAction(this.owner.menu.list.current.id, 1, this.index);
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
