/*
 * An action on a board that, while the board holds fewer than five records, uses up one count of a
 * slot and appends a new Record built from the slot's slotB, with its flags taken from slotA.
 */
package dorrara;

public final class EffectSpawner implements Action
{

    private Board host;
    private final SlotData target;

    public EffectSpawner(Board board, SlotData slotData)
    {

        this.host = board;
        this.target = slotData;
    }

    public final void run5()
    {

        // At five or more records nothing changes, not even the slot's count.
        if (host.records.size() < 5)
        {
            target.count -= 1;
            // Using <= removes the slot even if its count was already zero or negative before this
            // call.
            if (target.count <= 0)
            {
                host.slots.removeElement(target);
            }
            Record record = new Record(target.slotB);
            record.flags = target.slotA;
            host.records.addElement(record);
        }
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
