/*
 * Command that opens the MapScreen singleton for the given view, lays it out in mode 3 and sets
 * its title from stringTable[0]. Class initialization registers the class with h.Static as 27 and
 * then fills the one-entry table, so the title is ready before run3 can run.
 */
package game.dorrara7;

import h.Static;

public final class ShowMenuAction implements Command2 {

    private GameWorld view;

    public ShowMenuAction(GameWorld view) {
        this.view = view;
    }

    public final void run3() {
        // The screen is entered, then laid out, then titled, all on the same singleton.
        MapScreen.getInstance().enter(view);
        MapScreen.getInstance().layoutForMode((byte) 3, false);
        MapScreen.getInstance().title = stringTable[0];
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
     * Same scheme as in other commands: per-position XOR with key and seven constants, then
     * length-prefixed runs stored as interned strings from out[idx].
     */
    private static void decodeStrings(String enc, int key, String[] out, int idx) {
        char[] ch = enc.toCharArray();
        for (int i = 0; i < ch.length; ++i) {
            switch (i % 7) {
                case 0: ch[i] ^= key ^ 47930; break;
                case 1: ch[i] ^= key ^ 16802; break;
                case 2: ch[i] ^= key ^ 59997; break;
                case 3: ch[i] ^= key ^ 50008; break;
                case 4: ch[i] ^= key ^ 25931; break;
                case 5: ch[i] ^= key ^ 59805; break;
                default: ch[i] ^= key ^ 37415; break;
            };
        }
        int cursor = 0;
        int slot = idx;
        while (cursor < ch.length) {
            int len = ch[cursor++];
            out[slot++] = new String(ch, cursor, len).intern();
            cursor += len;
        }
    }

    /**
     * Holds one entry, read by run3 as the screen title.
     */
    private static String[] stringTable;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        // decodes this class's string table
        decodeStrings("", 57640, stringTable, 0);

        char[] sentinel = "".toCharArray();
        sentinel[18] ^= 28269;
        int hash = 6901 << 16 | 19707;
    }

    public static void clears() {
    }
}
