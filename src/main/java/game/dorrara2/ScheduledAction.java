/*
 * Captures a GameContext, an item record and an index so that a later execute call applies the
 * record's code at that index through applyItem.
 */
package game.dorrara2;

public final class ScheduledAction
    implements Command2
{

    private final ItemRecord request;
    private final int index;
    private GameContext owner;

    public ScheduledAction(GameContext owner, ItemRecord request, int index)
    {
        this.owner = owner;
        this.request = request;
        this.index = index;
    }

    public final void execute()
    {
        // request.code is read when execute runs, not when the task is built, so any change in
        // between is used.
        owner.applyItem(request.code, index);
    }

    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
                return 691 - 429 ^ 0x102;
            case 1:
                return 0xc6 ^ 0xc7;
            case 2:
                return 182 - 180;
            case 3:
                return 706 - 388 ^ 0x13d;
            case 5:
                return 480 - 266 ^ 0xd3;
        }
        return 752 - 350 ^ 0x192;
    }

}
