/*
 * Completes a purchase that ConfirmBuyAction has already priced and confirmed. It adds the bought
 * amount to the first entry in the owner's inventory item messages list whose mapId matches the
 * slot, or appends a new entry when none matches. It then deducts the total cost from one of two
 * player counters and shows a result message. Only the per-entry cap of 300 is checked here;
 * affordability is checked before this action is created.
 */
package dorrara.game;

import i.Static;

public final class BuyItemAction
    implements MenuAction
{

    public final void execute()
    {
        // Records whether an existing entry took the amount; if it stays false after the loop, a
        // new entry is appended instead.
        boolean stop_exec = false;
        int size = owner.inventory.item.messages.size();
        for(int i = 0; i < size; i++)
        {
            Entity msg = (Entity)owner.inventory.item.messages.elementAt(i);
            // Entries are matched only by mapId, and the loop breaks on the first match, so any
            // later entry with the same mapId is left untouched.
            if(msg.mapId != slot.mapId)
            {
                continue;
            }
            // Cap rule: the entry's mp plus limit plus amount may not exceed 300. For example, mp
            // 250, limit 20 and amount 40 gives 310, so strings[0] is shown and nothing is
            // charged.
            if(((msg.mp + limit) + amount) > 300)
            {
                Game.showMessage(strings[0]);
                return;
            }
            msg.mp += amount;
            stop_exec = true;
            break;
        }

        if(!stop_exec)
        {
            Entity npc2 = new Entity();
            npc2.mapId = slot.mapId;
            // A new entry starts at amount, cast to short; this path does not apply the 300 check.
            npc2.mp = (short)amount;
            owner.inventory.item.messages.addElement(npc2);
        }
        // The cost is moveDelay times amount, for example 15 * 4 = 60. Direction 0 takes it from
        // bufferSize, and any other direction takes it from layerCount.
        if(item.direction == 0)
        {
            Game.display.player.bufferSize -= item.moveDelay * amount;
        } else
        {
            Game.display.player.layerCount -= item.moveDelay * amount;
        }
        Game.showMessage(strings[1]);
    }

    /**
     * Holds the values that ConfirmBuyAction validated, so execute can run later without rereading
     * the input.
     */
    public BuyItemAction(ConfirmBuyAction confirmbuyaction, Entity slot, int limit, int amount, Entity item)
    {
        owner = confirmbuyaction;
        this.slot = slot;
        this.limit = limit;
        this.amount = amount;
        this.item = item;
    }

    private ConfirmBuyAction owner;
    private final Entity slot;
    private final int limit;
    private final int amount;
    private final Entity item;

    private static String strings[];

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexOrZero(int i)
    {
        switch(i)
        {
        case 1:
            return 1;

        case 2:
            return 2;

        case 3:
            return 3;

        case 4:
            return 4;

        case 5:
            return 5;
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into as, starting at index j
    private static void decode(String s, int i, String as[], int j)
    {
        char ac[] = s.toCharArray();
        for(int k = 0; k < ac.length; k++)
        {
            int i1 = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                i1 = 62511;
                break;

            case 1: // '\001'
                i1 = 17077;
                break;

            case 2: // '\002'
                i1 = 37048;
                break;

            case 3: // '\003'
                i1 = 7495;
                break;

            case 4: // '\004'
                i1 = 7250;
                break;

            case 5: // '\005'
                i1 = 16733;
                break;

            default:
                i1 = 44437;
                break;
            }
            ac[k] ^= i ^ i1;
        }

        int l = 0;
        int l1 = j;
        for(; l < ac.length; l1++)
        {
            int i2 = ac[l++];
            as[l1] = (new String(ac, l, i2)).intern();
            l += i2;
        }

    }

    /**
     * Allocates the two-entry label table used by execute and fills it through decode.
     */
    public static void cinitclone()
    {
        strings = new String[2];
        decode("", 10509, strings, 0);
        "".toCharArray()[5] ^= 0x1df3;
        int i = 0x24b86b71;
    }

    public static void clears() {}

    /**
     * Registers the class with Static under id 28, then builds the labels before any instance
     * runs.
     */
    static 
    {
        Static.regClass(28);
        cinitclone();
    }
}
