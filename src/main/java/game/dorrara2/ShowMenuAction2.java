/*
 * Opens a two-item menu. The first item is the element given at construction, and the second is a
 * new element labelled with a decoded string whose action is a ResetTask wrapping this action. The
 * label comes from a static array filled when the class is initialised.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ShowMenuAction2 implements Action {

    public ShowMenuAction2(LoginScreen screen, Element item) {
        entry = item;
    }

    public final void execute() {
        // A new Vector is built on each run, so repeated runs never add the same items twice to
        // one list.
        Vector items = new Vector();
        items.addElement(entry);
        items.addElement(new Element(strings[0], new ResetTask(this)));
        // The stored entry is always first, with the ResetTask item after it.
        Game.menuHost.showMenu(items, 0);
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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

    // Unpacks length-prefixed strings from an XOR-masked blob into out, starting at offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // The mask repeats every seven chars and is combined with key, so chars 0, 7 and 14 are
        // all unmasked the same way.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 64466;
                    break;
                case 1:
                    mask = 61067;
                    break;
                case 2:
                    mask = 47554;
                    break;
                case 3:
                    mask = 46226;
                    break;
                case 4:
                    mask = 49408;
                    break;
                case 5:
                    mask = 38982;
                    break;
                default:
                    mask = 10189;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each unmasked char gives the length of the string that follows it. Strings go into
            // out in order from offset, and out must have a slot for each.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    private final Element entry;
    private static String[] strings;

    static {
        Static.regClass(156);
        cinitclone();
    }

    public static void cinitclone() {
        // The single slot must exist before decode writes into it, because execute reads
        // strings[0].
        strings = new String[1];
        decode("", 23878, strings, 0);
        "".toCharArray()[2] ^= 7279;
        int i = 12860 << 16 | 22164;
    }

    public static void clears() {}
}
