/*
 * Checks whether the owning player can pay for a purchase. When blockSize is below getCost(1), it
 * shows a refusal message. Otherwise it shows a confirmation prompt whose text joins table
 * entries, that cost and GameData.message. Confirming runs DeductGoldAction and declining runs
 * ClearSlotAction, both built on this action. The three strings come from a table decoded once at
 * class initialization.
 */
package game.dorrara;

import b.Static;

public final class PurchaseConfirm implements Action
{
    public final MainMenu account;
    private static String strings[];

    static
    {
        Static.regClass(177);
        cinitclone();
    }

    public final void perform()
    {
        // Equal values pass: with a cost of 50, a blockSize of 50 reaches the prompt, while 49
        // gets the refusal.
        if(account.owner.player.blockSize < account.owner.player.getCost(1))
        {
            Game.showMessage(strings[0]);
            return;
        }
        // getCost(1) is called again here rather than reused, so the prompt shows whatever it
        // returns at this moment.
        Game.showConfirm((new StringBuffer(strings[1])).append(account.owner.player.getCost(1)).append(strings[2]).append(GameData.message).toString(), new DeductGoldAction(this), new ClearSlotAction(this));
    }
    public PurchaseConfirm(MainMenu menu)
    {
        account = menu;
    }

    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(String packed, int key, String out[], int offset)
    {
        char chars[] = packed.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
                case 0: mask = 0x1AD9; break;
                case 1: mask = 0x1081; break;
                case 2: mask = 0x994E; break;
                case 3: mask = 0xEA24; break;
                case 4: mask = 0xCF26; break;
                case 5: mask = 0xF9B3; break;
                default: mask = 0x44B; break;
            }
            // The key is applied together with a mask that cycles through seven values by
            // position.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot;
        // One length char plus that many chars make one slot, so an entry of length 2 uses three
        // chars.
        for(slot = offset; pos < chars.length; slot++)
        {
            int len = chars[pos++];
            out[slot] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        // Sized for the three entries that perform reads at indices 0 to 2.
        strings = new String[3];
        decodeStrings("",
                0x419, strings, 0);
        ""
            .toCharArray()[23] ^= 0x2C6B;
        int i = 0x4BB80DF6;
    }

    public static void clears()
    {
    }
}
