/*
 * Sends the current menu's selected index, together with the owning item's id, through
 * PacketSender, then shows the wait indicator.
 */
package game.dorrara2;

public final class PlayStartCommand implements Action
{
    private ItemInfoAction owner;

    public PlayStartCommand(ItemInfoAction action)
    {
        owner = action;
    }

    public final void execute()
    {
        // The indicator stays up until Game.hideWaiting is called, as GameScreen4.onPause does.
        PacketSender.getInstance().sendByteValues((int) Game.display.currentMenu.selectedIndex, owner.owner.itemId);
        Game.showWaiting();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int selectValue(int choice)
    {
        switch(choice)
        {
            case 1:
                return 49 - 48;

            case 2:
                return 587 - 148 ^ 0x1b5;

            case 3:
                return 406 - 105 ^ 0x12e;

            case 4:
                return 445 - 300 ^ 0x95;

            case 5:
                return 652 - 647;
        }
        return 0x3d2 ^ 0x3d2;
    }
}
