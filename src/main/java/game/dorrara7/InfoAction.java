/*
 * Command that shows a message built from three strings in the class's table wrapped around the
 * given text and the session owner's description. The class registers itself with h.Static as 26
 * during class initialization, then fills stringTable through cinitclone before any run3 call can
 * read it.
 */
package game.dorrara7;

import h.Static;

public final class InfoAction implements Command2 {

    private final String text;

    public InfoAction(PacketDispatcher d, String t) {
        // Only the text is kept; the dispatcher argument is ignored.
        text = t;
    }

    public final void run3() {
        // The order is table[0], text, table[1], owner description, table[2].
        Game3.showMessage(
            new StringBuffer(stringTable[0])
                .append(text)
                .append(stringTable[1])
                .append(Game3.session.owner.describe())
                .append(stringTable[2])
                .toString()
        );
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    /**
     * Each char is XORed with key combined with one of seven constants chosen by position mod 7.
     * The result is read as runs in which one char gives a length and the next that many chars
     * become an interned string. These are stored from out[idx] upward, so decoded chars
     * 2,'a','b',1,'c' yield "ab" then "c". out must have room for every run.
     */
    private static void decodeStrings(String enc, int key, String[] out, int idx) {
        char[] ch = enc.toCharArray();
        for (int i = 0; i < ch.length; ++i) {
            switch (i % 7) {
                case 0: ch[i] ^= key ^ 7746; break;
                case 1: ch[i] ^= key ^ 1630; break;
                case 2: ch[i] ^= key ^ 1022; break;
                case 3: ch[i] ^= key ^ 37637; break;
                case 4: ch[i] ^= key ^ 36069; break;
                case 5: ch[i] ^= key ^ 5938; break;
                default: ch[i] ^= key ^ 14491; break;
            };
        }
        // Evaluates to 0, so reading starts at the first char.
        int cursor = (208 ^ 0xd0);
        int slot = idx;
        while (cursor < ch.length) {
            int len = ch[cursor++];
            out[slot++] = new String(ch, cursor, len).intern();
            cursor += len;
        }
    }

    private static String[] stringTable;

    static {
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[3];
        // decodes this class's string table
        decodeStrings("", 25549, stringTable, 0);

        char[] sentinel = "".toCharArray();
        sentinel[406 - 397] ^= 31994;
        int hash = 11861 << 16
                 | 8092;
    }

    public static void clears() {
    }
}
