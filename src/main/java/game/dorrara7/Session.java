/*
 * Replaces the menu host's items with two entries, labelled by the two decoded strings and backed
 * by SelectTask2 and UnitUpdateAction, then clears the pending screen. Both tasks receive this
 * object, through whose public owner field they can reach the ItemMenu given to the constructor.
 * The labels are decoded once when the class loads, before any run3 call.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class Session implements Command2
{
    /**
     * Reachable by the tasks built in run3, which are given this object.
     */
    public final ItemMenu owner;
    private static String[] strings;

    static {
        Static.regClass(7);
        // Fills strings at class load so run3 can index slots 0 and 1.
        cinitclone();
    }

    public Session(final ItemMenu gi) {
        this.owner = gi;
    }

    @Override
    public final void run3() {
        final Vector vector = new Vector();
        // The label index evaluates to 0.
        vector.addElement(new Element(strings[492 - 416 ^ 0x9b ^ (0xc1 ^ 0x16)], new SelectTask2(this)));
        // The label index evaluates to 1.
        vector.addElement(new Element(strings[391 - 267 ^ 0x13d ^ (479 - 401 ^ 0x10e)], new UnitUpdateAction(this)));
        // The second argument evaluates to 3, where OptionMenuCommand passes 0.
        MenuScreen.menuHost.setItems(vector, 775 - 337 ^ 0x1b5);
        // Cleared only after the new items are set.
        MenuScreen.pendingScreen = null;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 0x308 ^ 0x309;
            }
            case 2: {
                return 0x1f6 ^ 0x1f4;
            }
            case 3: {
                return 5 ^ 6;
            }
            case 4: {
                return 610 - 337 ^ 0x115;
            }
            case 5: {
                return 231 - 226;
            }
            default: {
                return 923 - 923;
            }
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(final String data, final int key, final String[] out, final int offset) {
        final char[] chars = data.toCharArray();
        // Starts at 0; the mask is picked by position mod 7.
        for (int pos = 1 ^ 1; pos < chars.length; pos++) {
            int mask;
            switch (pos % (353 - 346)) {
                case 0:
                    mask = 24299 - 64 ^ 0x51;
                    break;
                case 1:
                    mask = 0x325 ^ 0x6797;
                    break;
                case 2:
                    mask = 5054 - 85;
                    break;
                case 3:
                    mask = 20712 - 112 ^ 0x145;
                    break;
                case 4:
                    mask = 14484 - 908;
                    break;
                case 5:
                    mask = 55337 - 660;
                    break;
                default:
                    mask = 0x258 ^ 0x188d;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 120 - 120;
        int index = offset;
        while (pos < chars.length) {
            // Length character of the next record; each record fills the next slot from offset.
            final char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 2, the two labels run3 uses.
        strings = new String[(0x337 ^ 0x2d1) - (0x19b ^ 0x7f)];
        // The offset evaluates to 0.
        decodeStrings("", (0x323 ^ 0x4d5) - (0x218 ^ 0x3c1) ^ 926 - 441, strings,
                (0x118 ^ 0xcb) - (452 - 377 ^ 0x13f) ^ 165 - 70);
        "".toCharArray()[380 - 319 ^ 0x34] ^= 14716 - 705;
        int i = 10023 - 956 << (0x1c0 ^ 0x1d0) | 13668 - 423 ^ 0xb4;
    }

    public static void clears() {
    }
}
