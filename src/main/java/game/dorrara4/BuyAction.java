/*
 * Runs a purchase request for the item selected by the screen's posY. It first checks the player's
 * buyFlag and then the player's money against a price looked up for posY. If either check fails,
 * it shows an error and stops; otherwise it passes posY to the packet sender and shows a message.
 * All three texts come from a static string table that the static initializer builds after calling
 * Static.regClass(1).
 */
package game.dorrara4;

import e.Static;

public final class BuyAction implements Action {

    public BuyAction(Screen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        Player player = Game3.display.player;
        // A zero buyFlag ends the purchase before any price lookup and shows the first table
        // string.
        if(player.buyFlag == 0L)
        {
            Game3.showError(stringTable[0]);
            return;
        }
        // The price is read through LookupTables.readByteAsShort from posY and the frameTable
        // entry at posY; the comparison is strict, so money 50 against price 50 still buys.
        if(player.money < LookupTables.readByteAsShort(screen.posY, Actor.frameTable[screen.posY]))
        {
            Game3.showError(stringTable[1]);
            return;
        } else
        {
            // Reached only when both checks pass, and the value sent is the selected index posY
            // itself.
            PacketSender2.getInstance().sendByteFlushD(screen.posY);
            Game3.showMessage(stringTable[2], true);
            return;
        }
    }

    private Screen screen;
    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int indexValue(int i)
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

    // Unmasks the encoded text and splits it into length-prefixed strings stored from offset on.
    private static void loadStringTable(String encoded, int key, String table[], int offset)
    {
        char chars[] = encoded.toCharArray();
        // The mask cycles through seven values by index % 7 and is combined with key, so index 9
        // uses 0xb27d ^ key.
        for(int index = 0; index < chars.length; index++)
        {
            int mask;
            switch(index % 7)
            {
            case 0: // '\0'
                mask = 0xeebc;
                break;

            case 1: // '\001'
                mask = 0x8aba;
                break;

            case 2: // '\002'
                mask = 0xb27d;
                break;

            case 3: // '\003'
                mask = 0x96fd;
                break;

            case 4: // '\004'
                mask = 0x8cc8;
                break;

            case 5: // '\005'
                mask = 0x0d80;
                break;

            default:
                mask = 0xa396;
                break;
            }
            chars[index] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            // Each decoded char gives the length of the string after it; for example, the chars 2,
            // 'a', 'b' store "ab" and move pos to 3, so the table must have a slot for every
            // string.
            int length = chars[pos++];
            table[offset++] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    /**
     * Builds the three-entry table that run reads, decoding it from offset 0 with key 1200.
     */
    public static void cinitclone()
    {
        stringTable = new String[3];
        loadStringTable("", 1200, stringTable, 0);
        char[] chars = "".toCharArray();
        chars[8] ^= 0x4b7d;
        int i = 0x46b33c1b;
    }

    public static void clears() {
    }

    /**
     * Because this block runs at class initialization, stringTable is filled before any run call
     * can read it.
     */
    static 
    {
        Static.regClass(1);
        cinitclone();
    }

    private static String stringTable[];
}
