/*
 * Action that sends an id and an amount fixed at construction, then stores the amount in the value
 * field of the Board2 singleton.
 */
package game.dorrara5;

public final class SetValueAction implements Action
{
    private final int id;
    private final int amount;

    public SetValueAction(GameWorld world, int index, int level)
    {
        this.id = index;
        this.amount = level;
    }

    public void execute()
    {
        // id is narrowed to short, so values beyond 32767 wrap; for example 40000 is sent as
        // -25536. The send happens before Board2's value is updated.
        MessageSender.getInstance().sendTwoBytes((short) this.id, this.amount);
        Board2.getInstance().value = this.amount;
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 1000 - 998;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
