/*
 * Action that reads the item under the cursor of its owner's owner, sends that item's type and the
 * cursor index through the shared MessageSender without flushing, then clears Game.loaded.
 */
package game.dorrara5;

public final class BroadcastAction implements Action
{
    private ConfirmAction owner;

    public BroadcastAction(ConfirmAction state)
    {
        this.owner = state;
    }

    public void execute()
    {
        // The cursor must index an existing ItemInfo2 in cellItems, or elementAt or the cast
        // throws before anything is sent.
        MessageSender.getInstance().sendByteByteNoFlush(
                ((ItemInfo2) owner.owner.cellItems.elementAt(owner.owner.cursor)).type, owner.owner.cursor);
        Game.loaded = null;
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 0xE8 ^ 0xE9;
            case 2: return 2;
            case 3: return 3;
            case 4: return 0x73 ^ 0x77;
            case 5: return 0x1AE ^ 0x1AB;
        }
        return 252 - 252;
    }
}
