/*
 * Keeps a table of floating-text labels, plus small records that pair an index with a kind byte
 * and a timer that starts at -1. The static initializer decodes four strings through cinitclone
 * and puts them at positions 1 to 4 of labels, leaving position 0 empty. showLabel then draws
 * labels[type] as floating text on the game display. Instances only carry their fields.
 */
package game.dorrara8;

import j.Static;

public final class Messages {
    private static String[] strings;
    public static String[] labels;

    static {
        Static.regClass(225);
        cinitclone();
    }

    public int index;
    public byte kind;
    public int timer = -1;

    /**
     * Only positive types draw, and labels has five entries, so type must be 1 to 4. Example: type
     * 2 shows labels[2], which holds strings[1].
     */
    public static void showLabel(byte type, int x, int y) {
        if (type > 0) {
            GameCanvas.display.addFloatingText(labels[type], 0, x, y, 1, -2);
        }
    }

    public static void clears() { }

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decode(String str, int key, String[] out, int offset) {
        char[] buf = str.toCharArray();
        int i = 0;
        while (i < buf.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 33313;
                    break;
                case 1:
                    mask = 9453;
                    break;
                case 2:
                    mask = 3595;
                    break;
                case 3:
                    mask = 8773;
                    break;
                case 4:
                    mask = 35117;
                    break;
                case 5:
                    mask = 65334;
                    break;
                default:
                    mask = 4549;
                    break;
            }
            buf[i] ^= key ^ mask;
            i++;
        }
        int pos = 0;
        int idx = offset;
        while (pos < buf.length) {
            // Reads one length char at pos, builds the entry from the len chars after it, then
            // moves pos on by 1 + len to the next length char.
            char len = buf[pos];
            String s = new String(buf, pos + 1, len).intern();
            out[idx] = s;
            pos += 1 + len;
            idx++;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decode("", 8313, strings, 0);
        // writes into a throwaway copy of the literal
        "".toCharArray()[11] ^= 32277;
        int mask = (16625 << 16) | 24356;
        // Shifting the strings up one slot lets a type byte index labels directly, and 0 is the
        // type that showLabel skips.
        String[] table = new String[5];
        table[0] = "";
        table[1] = strings[0];
        table[2] = strings[1];
        table[3] = strings[2];
        table[4] = strings[3];
        labels = table;
    }

    public Messages(int idx, byte type) {
        this.index = idx;
        this.kind = type;
    }

    public Messages() { }

    private static int slotIndex(int n) {
        switch (n) {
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
}
