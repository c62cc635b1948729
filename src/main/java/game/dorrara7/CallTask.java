/*
 * Command that, when run, asks the stored game state to use the slot's item type with the stored
 * argument, reading the slot's typeId only at that moment.
 */
package game.dorrara7;

public final class CallTask
    implements Command2
{
    private GameState3 target;
    private final ItemSlot value;
    private final int argument;

    public CallTask(GameState3 state, ItemSlot slot, int arg)
    {
        target = state;
        value = slot;
        argument = arg;
    }

    public void run3()
    {
        target.useItem(value.typeId, argument);
    }

    /**
     * Returns the key itself for 1 to 5 (case 3 is 318 ^ 0x13d = 3, case 4 is 262 ^ 0x102 = 4) and
     * 0 for any other key.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 706 - 388 ^ 0x13d;

        case 4: // '\004'
            return 691 - 429 ^ 0x102;

        case 5: // '\005'
            return 480 - 266 ^ 0xd3;
        }
        return 0;
    }
}
