/*
 * Command that moves one unit of an ItemRecord into the context's drop queue.
 */
package game.dorrara2;

public final class QueueMoveTask
    implements Command2
{

    private GameContext context;
    private final ItemRecord record;

    public QueueMoveTask(GameContext uicontext, ItemRecord mailrecord)
    {
        context = uicontext;
        record = mailrecord;
    }

    public final void execute()
    {
        // Does nothing once five drops are queued; otherwise count drops by one and the record
        // leaves units at zero, e.g. count 1 becomes 0 and is removed.
        if(context.drops.size() < 5)
        {
            record.count--;
            if(record.count <= 0)
            {
                context.units.removeElement(record);
            }
            Position point;
            (point = new Position(record.index)).y = record.code;
            context.drops.addElement(point);
        }
    }

	private static int lookupCode(int paramInt)
	{
	  switch(paramInt)
	  {
	    case 1: // '\001'
	      return 1;

	    case 2: // '\002'
	      return 2;

	    case 3: // '\003'
	      return 3;

	    case 4: // '\004'
	      return 4;

	    case 5: // '\005'
	      return 5;
	  }
	  return 0;
	}
}
