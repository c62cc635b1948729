/*
 * Action run after a choice is made on a board. It takes the element of choices at the board's
 * selectedIndex as an ItemInfo2 and builds a prompt from that item's title and count joined by
 * three string table entries. It then shows the prompt as a message whose follow-up is a
 * LevelStartAction holding this action.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class EntryAction implements Action {
    public final Board2 script;
    private final Vector choices;

    public EntryAction(Board2 script, Vector choices) {
        this.script = script;
        this.choices = choices;
    }

    public final void run() {
        // selectedIndex must be a valid position in choices, otherwise elementAt throws
        // ArrayIndexOutOfBoundsException.
        ItemInfo2 item = (ItemInfo2) this.choices.elementAt(this.script.selectedIndex);
        String prompt = new StringBuffer(strings[0]).append(item.title)
                .append(strings[1]).append(item.count).append(strings[2]).toString();
        Game2.showMessage(prompt, new LevelStartAction(this));
    }

    static {
        // Registers the class with Static, then fills the string table before run can read it.
        Static.regClass(4);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars.
    private static void decryptStrings(String encoded, int key, String[] out, int offset) {
        // The chars are unmasked with key and seven position-based masks cycling every 7 chars,
        // then split into interned entries from offset onward.
        char[] buf = encoded.toCharArray(); int pos = 0;
        while (pos < buf.length) {
            int mask;
            switch (pos % 0x7) {
                case 0x0: mask = 0x51ec; break;
                case 0x1: mask = 0xfe8a; break;
                case 0x2: mask = 0x5e5d; break;
                case 0x3: mask = 0xf759; break;
                case 0x4: mask = 0x565c; break;
                case 0x5: mask = 0x8051; break;
                default: mask = 0xed69;
            }
            buf[pos++] ^= key ^ mask;
        }
        int i = 0, idx = offset;
        while (i < buf.length) {
            int len = buf[i++];
            out[idx++] = new String(buf, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // run reads strings[0] through strings[2], so three slots are enough.
        strings = new String[3];
        decryptStrings("", 0x2635, strings, 0);
        char[] scratch = "".toCharArray();
        scratch[8] ^= 0x28A2;
        int mixed = 0x70701C73;
    }

    public static void clears() {
    }

    private static String[] strings;
}
