/*
 * When performed, raises by one the ItemListScreen3.slotLimits entry at the index that getTab
 * returns for the target's owner, so each call adds one more to that tab's limit.
 */
package game.dorrara4;

public final class CounterTask implements Action
{

    private ItemMenuBuilder target;

    public CounterTask(ItemMenuBuilder itemmenubuilder)
    {
        target = itemmenubuilder;
    }

    public final void perform()
    {
        ItemMenuBuilder itemmenubuilder = target;
        ItemListScreen3.slotLimits[ItemListScreen3.getTab(itemmenubuilder.owner)] += 1;
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int switchValue(int i)
    {
        switch(i)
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
