/*
 * When run, takes the menu's selected entry and shows a prompt built from its title and quantity,
 * with a ProgressCommitter wrapping this handler as the prompt's follow-up. The prompt's fixed
 * text pieces come from a three-entry string table filled at class load by unmasking a packed
 * string with a seed and a seven-mask cycle.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ListActionHandler implements Action {
    public final GameScreen3 menu;
    private final Vector entries;
    private static String[] strings;

    static {
        Static.regClass(4);
        initStrings();
    }

    public ListActionHandler(GameScreen3 menu, Vector entries) {
        this.menu = menu;
        this.entries = entries;
    }

    public final void run2() {
        // selectedIndex must be a valid index into entries and the element must be an ItemData2,
        // or elementAt or the cast throws.
        ItemData2 data = (ItemData2)this.entries.elementAt(this.menu.selectedIndex);
        Game.showPrompt((new StringBuffer(strings[0])).append(data.title).append(strings[1]).append(data.quantity).append(strings[2]).toString(), new ProgressCommitter(this));
    }

    private static int codeForIndex(int idx) {
        switch (idx) {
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

    // Unmasks the packed table; each entry is a length char followed by its characters.
    private static void decodeStringTable(String enc, int seed, String[] out, int startIdx) {
        char[] chars = enc.toCharArray();

        // Each char is XORed with both the seed and a mask picked by i % 7, so index 8 uses the
        // case 1 mask; the masks repeat every seven chars.
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 20972;
                    break;
                case 1:
                    mask = 65162;
                    break;
                case 2:
                    mask = 24157;
                    break;
                case 3:
                    mask = 63321;
                    break;
                case 4:
                    mask = 22108;
                    break;
                case 5:
                    mask = 32849;
                    break;
                default:
                    mask = 60777;
            }

            chars[i] = (char)(chars[i] ^ seed ^ mask);
        }

        int[] ptr = new int[]{0};

        // Runs until the offset reaches the end, so out needs a slot for every entry; decoded
        // chars [2,'a','b',1,'c'] give "ab" then "c".
        for (int n = startIdx; ptr[0] < chars.length; ++n) {
            int len = chars[ptr[0]++];
            out[n] = (new String(chars, ptr[0], len)).intern();
            ptr[0] += len;
        }
    }

    public static void initStrings() {
        strings = new String[3];
        byte start = 0;
        int seed = 9781;
        decodeStringTable("", seed, strings, start);
        "".toCharArray()[8] ^= 10402;
        int sbits = 0x7070 << 16 | 7283;
    }

    public static void clearStrings() {
    }
}
