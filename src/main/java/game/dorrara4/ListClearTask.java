/*
 * Action that activates the list owner's overlay, empties the owner's items vector and then calls
 * clearOverlay with null.
 */
package game.dorrara4;

public final class ListClearTask implements Action
{
    private ListOwner list;

    public ListClearTask(ListOwner list)
    {
        this.list = list;
    }

    public final void execute()
    {
        // The overlay is fetched and activated first, before clearOverlay receives null, so the
        // activation acts on the overlay the list held when execute began.
        ListOwner.getOverlay(this.list).activate();
        this.list.items.removeAllElements();
        ListOwner.clearOverlay(this.list, null);
    }

    /**
     * Returns 1 to 5 as given and 0 for any other input.
     */
    private static int selectIndex(int i) {
        switch (i) {
            case 1:
                return 216 - 215;
            case 2:
                return 570 - 93 ^ 0x1df;
            case 3:
                return 87 - 38 ^ 0x32;
            case 4:
                return 472 - 170 ^ 0x12a;
            case 5:
                return 0x32 ^ 0x37;
            default:
                return 857 - 857;
        }
    }
}
