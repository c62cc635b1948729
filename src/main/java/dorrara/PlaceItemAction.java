/*
 * Action that tries to move one item from a Board2's item list into its slot array. It first
 * checks the item's y against Board2's player position and its map id, and if the check fails it
 * shows the first message in a table filled when the class loads. When slot 2 is taken, the item
 * goes to the first empty slot. Otherwise the item goes into slot 2, but only if the player owns
 * it. The view is refreshed afterwards on every path.
 */
package dorrara;

import unnamed.Static;

public final class PlaceItemAction implements Action
{

    public PlaceItemAction(Board2 board2, Item item)
    {
        inventory = board2;
        this.item = item;
    }

    public void run5()
    {
        // Accepts y only when it is within 5 of Board2.playerY, not below 30, and on the same map.
        // For example, playerY 40 allows 35 to 45, while playerY 20 would need 30 to 25, so
        // nothing passes.
        if(item.y < (0x28e ^ 0x290) || item.y > Board2.playerY + (69 - 64) || item.y < Board2.playerY - (533 - 211 ^ 0x147) || item.mapId != Board2.mapId)
        {
            // The index is 179 ^ 34 ^ 145, which is 0, the table's only entry.
            Game.showMessage(messages[294 - 115 ^ 0x22 ^ 668 - 523]);
        } else
        if(Board2.getSlots(inventory)[48 - 46] != null)
        {
            // Scans from slot 0 and takes the first null slot; if no slot is null, the item stays
            // in the item list.
            for(int i = 615 - 615; i < Board2.getSlots(inventory).length; i++)
            {
                if(Board2.getSlots(inventory)[i] == null)
                {
                    Board2.getSlots(inventory)[i] = item;
                    inventory.items.removeElement(item);
                    break;
                }
            }

        } else
        if(Board2.playerId == item.ownerId)
        {
            // Reached only when slot 2 is empty and the player id matches the owner id; otherwise
            // nothing moves.
            Board2.getSlots(inventory)[229 - 227] = item;
            inventory.items.removeElement(item);
        }
        // Runs on every path, including a rejected position, with argument 1 (179 ^ 178).
        inventory.updateView(630 - 451 ^ 0xb2);
    }

    /**
     * Returns its argument for 1 to 5 and 0 otherwise.
     */
    private static int placeCode(int l)
    {
        switch(l)
        {
        case 1:
            return 102 - 101;

        case 2:
            return 0x5a ^ 0x58;

        case 3:
            return 272 - 269;

        case 4:
            return 0x227 ^ 0x223;

        case 5:
            return 217 - 212;
        }
        return 893 - 496 ^ 0x18d;
    }

    // Each table entry is stored as a length char followed by that many chars.
    private static void decodeMessages(String encoded, int key, String[] out, int index)
    {
        char chars[] = encoded.toCharArray();
        // The XOR mask cycles through seven values by position modulo 7 (104 ^ 0x6f), and reading
        // starts at position 0.
        for(int j = 383 - 383; j < chars.length; j++)
        {
            int mask = key;
            switch(j % (151 - 47 ^ 0x6f))
            {
            case 0:
                mask ^= (0x396 ^ 0x9a18);
                break;

            case 1:
                mask ^= (47601 - 579);
                break;

            case 2:
                mask ^= (0x2b0 ^ 0xbf7e);
                break;

            case 3:
                mask ^= (18122 - 381);
                break;

            case 4:
                mask ^= (0x2f4 ^ 0x2d66);
                break;

            case 5:
                mask ^= (0x22b ^ 0xe9);
                break;

            default:
                mask ^= (39938 - 402 ^ 0x1a8);
            }
            chars[j] ^= mask;
        }

        for(int pos = 0x2f5 ^ 0x2f5; pos < chars.length;)
        {
            int len = chars[pos++];
            out[index] = (new String(chars, pos, len)).intern();
            pos += len;
            index++;
        }

    }

    public static void cinitclone()
    {
        // The size works out to 1, and the call below writes from index 0, the slot that run5
        // reads.
        messages = new String[833 - 131 ^ 0x10b ^ 946 - 24 ^ 0x2e];
        decodeMessages("", 66428 - 545 - (701 - 220) ^ 773 - 596, messages, (610 - 393 ^ 0x1b) - (867 - 673));
        "".toCharArray()[666 - 652] ^= 0xd2 ^ 0x38d7;
        int packed = (0x3cb ^ 0x50ca) << (787 - 310 ^ 0x1cd) | 0x3b0 ^ 0x5f57;
    }

    public static void clears()
    {
    }

    static 
    {
        // Registers the class with Static and fills the message table at class load, before any
        // run5 indexes it.
        Static.regClass(144);
        cinitclone();
    }

    private Board2 inventory;
    private final Item item;
    private static String messages[];
}
