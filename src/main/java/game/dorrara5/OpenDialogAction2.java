/*
 * Action that opens the shared Game.context message box with a text from its decoded string table
 * and a ResetSessionTask bound to this action, then records that box as Game.loaded. The static
 * initializer registers the class with Static.regClass and fills the one-entry table through
 * cinitclone before any execute.
 */
package game.dorrara5;

import f.Static;

public final class OpenDialogAction2 implements Action
{
    public final ActionMenu menu;
    private static String[] strings;

    static
    {
        Static.regClass(215);
        cinitclone();
    }

    public OpenDialogAction2(ActionMenu menu)
    {
        this.menu = menu;
    }

    public void execute()
    {
        MessageBox2 box;
        // The fourth argument evaluates to 50 (0x2E9 ^ 0x2DB); the third is 0 and the last is
        // false.
        Game.context.open(strings[0],
                new ResetSessionTask(this),
                0,
                0x2E9 ^ 0x2DB,
                false);
        // Assigned after open returns, so Game.loaded points at the box that was just opened; box
        // is only a local alias.
        Game.loaded = box = Game.context;
    }

    private static int mapIndex(int i)
    {
        switch (i)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings into out, starting at index
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        // XOR every char with key ^ a mask chosen by position mod 7, then read the result as
        // records made of one length char followed by that many text chars, interning each into
        // out from index onward.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 48992; break;
                case 1: mask = 7376; break;
                case 2: mask = 38891; break;
                case 3: mask = 41929; break;
                case 4: mask = 27923; break;
                case 5: mask = 10369; break;
                default: mask = 0xF658; break;
            }
            chars[pos] ^= key ^ (char) mask;
        }
        int srcPos = 0;
        int outPos = index;
        while (srcPos < chars.length) {
            int len = chars[srcPos];
            srcPos++;
            out[outPos] = new String(chars, srcPos, len).intern();
            srcPos += len;
            outPos++;
        }
    }

    public static void cinitclone()
    {
        // One slot, because execute reads only strings[0].
        strings = new String[1];
        decodeStrings("", 18647, strings, 0);
        int marker = 0x21CA << 16 | 4887;
    }

    public static void clears() {}
}
