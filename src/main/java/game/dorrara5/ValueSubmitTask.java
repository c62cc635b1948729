/*
 * Sends the record's kind value as a short and flushes the sender, so it goes out at once.
 */
package game.dorrara5;

public final class ValueSubmitTask implements Action
{

    public final void execute()
    {
        MessageSender.getInstance().sendShortWithFlush((int)source.kind);
    }

    public ValueSubmitTask(Board2 boardview, ItemRecord source)
    {
        this.source = source;
    }

    private final ItemRecord source;
}
