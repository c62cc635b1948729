/*
 * Purchase command. When run, it takes the catalog item's price from the player's money, appends
 * the slot record to the item list of the action's target, and shows a message from strings. The
 * static initializer fills strings once through cinitclone, which masks and splits packed text
 * with decodeStrings.
 */
package game.dorrara7;

import h.Static;

public final class ItemPickupTask
    implements Command2
{
    private ItemUseAction target;
    private final ItemCatalog item;
    private final ItemInfo5 slot;
    private static String[] strings;

    public ItemPickupTask(ItemUseAction action, ItemCatalog _item, ItemInfo5 _slot)
    {
        target = action;
        item = _item;
        slot = _slot;
    }

    public void run3()
    {
        // The price comes from the catalog entry, while the list receives the separate slot
        // object.
        GameState.display.player.money -= item.price;
        target.target.items.addElement(slot);
        // The index is 0xc3 ^ 0xf6 ^ 53 = 53 ^ 53 = 0, and the flag is false because 676 - 676 is
        // 0.
        GameState.showMessage(strings[0xc3 ^ 0xf6 ^ 134 - 81], 676 - 676 != 0);
    }

    /**
     * Maps keys 1 to 5 to themselves (105 ^ 0x68 = 1, 108 ^ 0x6f = 3) and anything else to 0.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
        case 1: // '\001'
            return 262 - 157 ^ 0x68;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 487 - 379 ^ 0x6f;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Decodes length-prefixed strings packed into one XOR-masked string.
    private static void decodeStrings(String s, int xorKey, String strArray[], int baseOffset)
    {
        // Working on a char array lets the masking change each char in place.
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char cryptKey;
            // Chooses one of seven mask values by the position mod 7; it is XORed with xorKey
            // before being applied.
            switch(i % 7)
            {
            case 0: // '\0'
                cryptKey = (char)0xce55;
                break;

            case 1: // '\001'
                cryptKey = (char)0x182d;
                break;

            case 2: // '\002'
                cryptKey = (char)0x95ea;
                break;

            case 3: // '\003'
                cryptKey = (char)0x8e29;
                break;

            case 4: // '\004'
                cryptKey = (char)0x7a7b;
                break;

            case 5: // '\005'
                cryptKey = (char)0xc294;
                break;

            default:
                cryptKey = (char)0x34a7;
                break;
            }
            chars[i] ^= xorKey ^ cryptKey;
        }

        // Splits the unmasked chars into length-prefixed records, storing each interned string
        // from baseOffset on until pos reaches the end.
        int pos = 0;
        for(int idx = baseOffset; pos < chars.length; idx++)
        {
            int len = chars[pos++];
            strArray[idx] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        // Room for exactly one decoded string, the one run3 reads.
        strings = new String[1];
        decodeStrings("", 38249, strings, 0);
        "".toCharArray()[23 - 6] ^= 0x560e;
        int mask = 0x7846 << 16 | 0x67c8;
    }

    public static void clears()
    {
    }

    static 
    {
        // Registers class id 296 with Static before decoding, so strings is set before run3 can
        // use it.
        Static.regClass(296);
        cinitclone();
    }
}
