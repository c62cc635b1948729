/*
 * Sends a position update for the entry under the cursor in the game's items vector, then
 * refreshes the screen.
 */
package dorrara;

public final class SelectItemAction4 implements Action
{
    private MoreItemsCommand screen;
    
    public SelectItemAction4(final MoreItemsCommand screen) {
        super();
        this.screen = screen;
    }
    
    public final void run5() {
        // An Item sends its id with a trailing 0; anything else is treated as a Record and sends
        // its kind with a trailing 1, so the last argument tells the two apart.
        if (this.screen.game.items.elementAt(this.screen.game.cursor) instanceof Item) {
            final Item item = (Item)this.screen.game.items.elementAt(this.screen.game.cursor);
            PacketSender.getInstance().sendPositionUpdate(0, 0, 0, item.id, 0);
        }
        else {
            // An element that is neither an Item nor a Record fails this cast with a
            // ClassCastException; the cursor must be a valid index into items.
            final Record record = (Record)this.screen.game.items.elementAt(this.screen.game.cursor);
            PacketSender.getInstance().sendPositionUpdate(0, 0, 0, record.kind, 1);
        }
        Game.refreshScreen();
    }
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
