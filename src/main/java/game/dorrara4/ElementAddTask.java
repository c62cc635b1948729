/*
 * Action that completes a purchase. Each execute deducts the item's price from the current menu's
 * tickCount, appends the shop entry to the owning action's tower item list and shows a message
 * from the decoded string table. Both effects apply on every call with no balance check, so
 * executing twice charges twice and the Vector then holds the entry twice.
 */
package game.dorrara4;

import e.Static;

public final class ElementAddTask implements Action
{

    public ElementAddTask(ItemOpenAction itemOpenAction, ItemData2 itemData2, ShopItem shopItem)
    {
        // Only the owner is kept, and its tower is looked up when execute runs, so a tower
        // replaced in between receives the entry.
        owner = itemOpenAction;
        item = itemData2;
        entry = shopItem;
    }

    public final void execute()
    {
        // The price is read at execute time, not when the task is built.
        Game.session.currentMenu.tickCount -= item.price;
        owner.tower.items.addElement(entry);
        // strings[0] is filled by cinitclone from the static block, before any task can exist.
        Game.showMessage(strings[0], false);
    }

    /**
     * Returns i for 1 to 5 and 0 otherwise.
     */
    private static int selectIndex(int i)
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
        default:
            return 0;
        }
    }

    // XOR-decodes a packed table of length-prefixed strings into table, starting at index start
    private static void decodeStrings(String packed, int key, String table[], int start)
    {
        char chars[] = packed.toCharArray();
        for(int k = 0; k < chars.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 11482;
                break;
            case 1:
                mask = 24109;
                break;
            case 2:
                mask = 3088;
                break;
            case 3:
                mask = 46169;
                break;
            case 4:
                mask = 27249;
                break;
            case 5:
                mask = 60896;
                break;
            default:
                mask = 46425;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 0;
        for(int l = start; pos < chars.length; l++)
        {
            char length = chars[pos++];
            table[l] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        // A single-entry table; only strings[0] is read.
        strings = new String[1];
        decodeStrings("", 65289, strings, 0);
        ""
            .toCharArray()[3] ^= 2694;
        int i = 0x3e0477f8;
    }

    public static void clears()
    {
    }

    private ItemOpenAction owner;
    private final ItemData2 item;
    private final ShopItem entry;
    private static String strings[];

    static 
    {
        // Registers class id 162 and then builds the string table.
        Static.regClass(162);
        cinitclone();
    }
}
