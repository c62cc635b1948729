/*
 * Action that sends a slot choice for the board owner, like the item-use task but with the code 1;
 * it sends only for a non-negative owner id and then closes the menu.
 */
package game.dorrara4;

public final class SlotSelectTask implements Action 
{

    public SlotSelectTask(ParsedInputHandler handler, int i)
    {
        owner = handler;
        slot = i;
    }

    public final void execute()
    {
        // Negative id: no packet is sent and the menu stays open.
        if(owner.target.board.owner.id < 0)
        {
            return;
        } else
        {
            PacketSender2.getInstance().sendIntShortInt(owner.target.board.owner.id, 1, slot);
            Game.closeMenu();
            return;
        }
    }

    private static int selectIndex(int i)
    {
        switch(i)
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

    private ParsedInputHandler owner;
    private final int slot;
}
