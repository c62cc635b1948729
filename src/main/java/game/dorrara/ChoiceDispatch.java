/*
 * Handles a choice on an item list screen. It compares the screen's info label text with entries
 * of a static string table and opens one of two confirmation prompts. The table is filled once in
 * the static initializer through cinitclone and decodeStrings, and perform reads its indices 0 to
 * 3. Each prompt gets a pair of callbacks built around this action, which gives them access to the
 * target screen.
 */
package game.dorrara;

import b.Static;

public final class ChoiceDispatch
    implements Action
{
    public final ItemListScreen target;
    private static String strings[];

    static
    {
        Static.regClass(180);
        cinitclone();
    }

    public final void perform()
    {
        // Matching uses equals on the label, so a null label throws. A match on the first entry
        // returns early, and the second test is never reached.
        if(target.infoLabel.label.equals(strings[0]))
        {
            Game.showConfirm(strings[1], new ShowDialogTask(this), new ClearSelectionAction(this));
            return;
        }
        // If the label matches neither entry, no prompt is shown.
        if(target.infoLabel.label.equals(strings[2]))
            Game.showConfirm(strings[3], new ScreenAction(this), new ClearSelectionAction2(this));
    }
    public ChoiceDispatch(ItemListScreen screen)
    {
        target = screen;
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
                case 0: mask = 0x2B50; break;
                case 1: mask = 0x4F2A; break;
                case 2: mask = 0x4EBF; break;
                case 3: mask = 0x2E8; break;
                case 4: mask = 0xF323; break;
                case 5: mask = 0xE32E; break;
                default: mask = 0xD476; break;
            }
            // Each char is XORed with both the key and a mask that repeats every seven positions,
            // so position 8 uses the same mask as position 1.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot;
        // Slots are filled from offset onward. A length char of 3 copies the next three chars into
        // one slot and moves pos forward by four in total.
        for(slot = offset; pos < chars.length; slot++)
        {
            int len = chars[pos++];
            out[slot] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        strings = new String[4];
        decodeStrings("",
                0x8924, strings, 0);
        ""
            .toCharArray()[4] ^= 0x2FA0;
        int i = 0x20D2182F;
    }

    public static void clears()
    {
    }
}
