/*
 * Reads a purchase amount from the game's input box and checks that the player can cover the cost.
 * On failure it shows a refusal text at the inventory cursor; on success it opens a confirmation
 * whose accept action is a BuyItemAction carrying the same item, slot and limit. Any exception,
 * including unparsable input, shows strings[7] instead.
 */
package dorrara.game;

import i.Static;

public final class ConfirmBuyAction
    implements MenuAction
{

    public final void execute()
    {
        try
        {
            // Non-numeric text makes parseInt throw, which the catch below handles. Negative
            // amounts return silently, while zero is allowed through.
            int amount = Integer.parseInt(Game.inputBox.textField.getText());
            if(amount < 0)
            {
                return;
            }
            // The cost moveDelay * amount is compared with bufferSize for direction 0 and with
            // layerCount for direction 1. For example, moveDelay 15, amount 4 and bufferSize 50
            // gives 60 > 50, so the purchase is refused.
            if((item.direction == 0 && item.moveDelay * amount > Game.display.player.bufferSize) || (item.direction == 1 && item.moveDelay * amount > Game.display.player.layerCount))
            {
                // The cursor index is split into a column and a row of 18-pixel cells. For
                // example, cursor 7 with 5 columns gives column 2 and row 1, which is position
                // (36, 18).
                ActorSprite2.showText(inventory.item, strings[0], (inventory.item.cursor % inventory.item.columns) * 18, (inventory.item.cursor / inventory.item.columns) * 18);
                return;
            }
            // The prompt combines the amount, the item nickname, the total cost and a label chosen
            // by direction. The BuyItemAction gets this action so it can reach the inventory.
            Game.showConfirm((new StringBuffer(strings[1])).append(amount).append(strings[2]).append(item.nickname).append(strings[3]).append(item.moveDelay * amount).append(item.direction == 0 ? strings[4] : strings[5]).append(strings[6]).toString(), new BuyItemAction(this, slot, limit, amount, item));
        }
        catch(Exception ex)
        {
            Game.showMessage(strings[7]);
        }
    }

    /**
     * Stores the inventory command and the item, slot and limit that are passed on to
     * BuyItemAction.
     */
    public ConfirmBuyAction(TileSelectCommand inventory, Entity item, Entity slot, int limit)
    {
        this.inventory = inventory;
        this.item = item;
        this.slot = slot;
        this.limit = limit;
    }

    public final TileSelectCommand inventory;
    private final Entity item;
    private final Entity slot;
    private final int limit;

    private static String strings[];

    private static int indexOrZero(int i)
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
                i1 = 27081;
                break;

            case 1: // '\001'
                i1 = 23223;
                break;

            case 2: // '\002'
                i1 = 48324;
                break;

            case 3: // '\003'
                i1 = 24648;
                break;

            case 4: // '\004'
                i1 = 4447;
                break;

            case 5: // '\005'
                i1 = 34023;
                break;

            default:
                i1 = 3641;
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
     * Allocates the eight-entry label table used by execute and fills it through decode.
     */
    public static void cinitclone()
    {
        strings = new String[8];
        decode("", 48959, strings, 0);
        "".toCharArray()[18] ^= 29762;
        int i = 0x2e1736c5;
    }

    public static void clears() {}

    /**
     * Registers the class with Static under id 29, then builds its labels.
     */
    static 
    {
        Static.regClass(29);
        cinitclone();
    }
}
