/*
 * Action that looks up the resource at the board's selected index in Actor.loadedResources and
 * sends its id, with byte 0, through the battle listener.
 */
package game.dorrara3;

public final class ItemSendCommand implements Action {
    private Board board;

    public ItemSendCommand(final Board board) {
        this.board = board;
    }
    
    @Override
    public final void execute() {
        // selectedIndex must be a valid position in loadedResources, or Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        final ResourceEntry resourceEntry = (ResourceEntry)Actor.loadedResources.elementAt(this.board.selectedIndex);
        Game3.display.battleListener.send(resourceEntry.id, (byte)0);
    }

    /**
     * Maps 1 through 5 to themselves and other values to 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
