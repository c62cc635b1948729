/*
 * Opens a dialog for a stored menu id. execute shows Game.debugMode with strings[0] as its text
 * and a BulkBuyAction bound to this task and the id, then makes that dialog the active one. The
 * static block registers the class and builds the strings table when the class initialises, so the
 * table is filled before execute can read it.
 */
package game.dorrara2;

import c.Static;

public final class MenuOpenTask2
        implements Command2
{

    private final int menuId;
    private static String[] strings;

    public MenuOpenTask2(GameContext gamectx, int id)
    {
        menuId = id;
    }

    public final void execute()
    {
        // The arguments after the action evaluate to 3, 10 and true. activeDialog is assigned
        // after show, pointing at the same debugMode instance.
        Game.debugMode.show(strings[1426 - 882 - (1263 - 719)], new BulkBuyAction(this, menuId), 0x1db ^ 0x1d8, 0x189 ^ 0x183, (0x194 ^ 0x195) != 0);
        Game.activeDialog = Game.debugMode;
    }

    /**
     * Returns key for 1 through 5 and 0 otherwise.
     */
    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 825 - 821;
            case 1:
            return 961 - 466 ^ 0x1ee;
            case 2:
            return 554 - 552;
            case 3:
            return 615 - 321 ^ 0x125;
            case 5:
            return 324 - 125 ^ 0xc2;
        }
        return 663 - 663;
    }

    /**
     * XORs each char of d with xorKey combined with a constant picked by position mod 7. It then
     * reads length-prefixed runs, where each char gives the length of the next run, and interns
     * each run into dst starting at startIdx.
     */
    private static void unpackStrings(String d, int xorKey, String[] dst, int startIdx)
    {
        char[] arrayOfChar = d.toCharArray();
        int i = 0xab ^ 0xab;
        for (; i < arrayOfChar.length; i++) {
            int k = 0;
            switch (i % (826 - 819)) {
                case 1:
                    k = 58958 - 72;
                    break;
                case 2:
                    k = 0x35c ^ 0x6882;
                    break;
                case 3:
                    k = 0x2e4 ^ 0x1798;
                    break;
                case 4:
                    k = 0x396 ^ 0x553d;
                    break;
                case 5:
                    k = 62077 - 435 ^ 0x5f;
                    break;
                case 0:
                    k = 38758 - 252 ^ 0x89;
                    break;
                default:
                    k = 4129 - 432 ^ 0x150;
            }

            arrayOfChar[i] = ((char) (arrayOfChar[i] ^ (xorKey ^ k)));
        }

        i = 0x219 ^ 0x219;
        int m = startIdx;
        while (i < arrayOfChar.length) {
            int k = arrayOfChar[(i++)];
            String str = new String(arrayOfChar, i, k).intern();
            i += k;
            dst[(m++)] = str;
        }
    }

    public static void cinitclone() {
        // The table has one slot, and filling starts at index 0.
        strings = new String[(0x207 ^ 0x2af) - (0x1b9 ^ 0x11e)];
        unpackStrings("", 845 - 77 ^ 0x7e ^ (0x2ba ^ 0x6a93), strings, (0x5d ^ 0x17a) - (1127 - 844) ^ (0x3b3 ^ 0x3bf));
        char[] blk1Chars = "".toCharArray();
        int blk2Idx = 476 - 473, mask2 = 17316 - 175;
        int thrW = 8963 - 858 << (341 - 18 ^ 0x153) | 0x25d ^ 0x1632;
        blk1Chars[blk2Idx] ^= mask2;

    }

    public static void clears() {
    }
    static {
        // Registration under id 295 happens before cinitclone fills the table.
        Static.regClass(295);

        cinitclone();
    }

}
