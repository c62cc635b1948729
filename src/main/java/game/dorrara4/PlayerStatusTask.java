/*
 * Action that copies the page index Game.screen holds at the moment of execution into the owning
 * ItemListScreen3 as its subtitle index.
 */
package game.dorrara4;

public final class PlayerStatusTask implements Action
{
    private ItemListScreen3 owner;

    public PlayerStatusTask(ItemListScreen3 owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        // pageIndex is read on each execute rather than when the task is built, so the task
        // follows later page changes.
        ItemListScreen3.setSubtitleIndex(this.owner, Game.screen.pageIndex);
    }

    /**
     * Returns 1 to 5 as passed and 0 otherwise.
     */
    private static int selectTier(int i) {
        switch (i) {
            case 1:
                return 568 - 98 ^ 0x1d7;
            case 2:
                return 580 - 112 ^ 0x1d6;
            case 3:
                return 499 - 496;
            case 4:
                return 255 - 251;
            case 5:
                return 33 - 28;
            default:
                return 0x2b4 ^ 0x2b4;
        }
    }
}
