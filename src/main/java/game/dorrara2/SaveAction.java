/*
 * Sends the paged menu's current slot and code as choice 0 through the PacketSender instance. It
 * then marks the menu as no longer dirty and closes the current screen.
 */
package game.dorrara2;

public final class SaveAction implements Action
{
    private PagedMenu state;
    public SaveAction(PagedMenu pagedmenu)
    {
        state = pagedmenu;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendChoice(0, state.slot, state.code);
        // The flag is cleared only after sendChoice returns, so an exception while sending leaves
        // the menu dirty.
        state.dirty = false;
        Game.closeScreen();
    }

    private static int normalizeIndex(int i)
    {
        switch (i)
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
