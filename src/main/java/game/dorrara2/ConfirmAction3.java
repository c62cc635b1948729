/*
 * Opens a two-entry menu. Execute pairs two strings from the class's table with a ResetFlagTask
 * and a Bootstrap, each built around this action, and passes the list to Game.menuView.showMenu.
 * The static initializer fills the table through cinitclone and decodeStrings, so it is ready
 * before any execute call reads it.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ConfirmAction3 implements Action
{
    /**
     * Two strings, written from slot 0 by cinitclone. Execute uses slot 0 as the first entry's
     * text and slot 1 as the second's.
     */
    private static String[] strings;

    static {
        Static.regClass(293);
        cinitclone();
    }

    public ConfirmAction3(final ShowMenuAction showMenuAction) {
        super();
    }

    public final void execute() {
        // The order of the addElement calls sets the order in the vector handed to showMenu: the
        // ResetFlagTask entry comes first and the Bootstrap entry second.
        final Vector<Element> vector;
        (vector = new Vector<Element>()).addElement(new Element(ConfirmAction3.strings[(618 - 498 ^ 0x189) - (0x33B ^ 0x3DB) ^ (0x118 ^ 0x9)], new ResetFlagTask(this)));
        vector.addElement(new Element(ConfirmAction3.strings[(0x2BF ^ 0x1FA) - (1811 - 975)], new Bootstrap(this)));
        Game.menuView.showMenu(vector, 0);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return 289 - 288;
            case 2:
                return 235 - 233;
            case 3:
                return 0x2A7 ^ 0x2A4;
            case 4:
                return 330 - 326;
            case 5:
                return 0x16B ^ 0x16E;
            default:
                return (729 - 440 ^ 0x121);
        }
    }

    // Unmasks the char table, then reads it as length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String s, final int key, final String[] out, int offset) {
        // Each char is XORed with the key combined with one of seven masks. The mask is picked by
        // the char's position modulo 7, so the mask sequence repeats every seven chars.
        final char[] charArray = s.toCharArray();
        for (int i = 432 - 284 ^ 0x94; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % (0x375 ^ 0x372)) {
                case 0: {
                    mask = (20260 - 285);
                    break;
                }
                case 1: {
                    mask = (2512 - 286 ^ 0x10E);
                    break;
                }
                case 2: {
                    mask = (36191 - 47 ^ 0x184);
                    break;
                }
                case 3: {
                    mask = (0x3DB ^ 0xCF1F);
                    break;
                }
                case 4: {
                    mask = (0x168 ^ 0x676B);
                    break;
                }
                case 5: {
                    mask = (38120 - 915);
                    break;
                }
                default: {
                    mask = (2345 - 782);
                    break;
                }
            }
            final int stepMask = mask;
            final int baseKey = key;
            final char[] chars = charArray;
            final int index = i;
            chars[index] ^= (char)(stepMask ^ baseKey);
        }
        int i = 821 - 821;
        int slot = offset;
        while (i < charArray.length) {
            // Each record is one length char followed by that many chars. A length that runs past
            // the array end makes the String constructor throw, and out needs a slot for every
            // record from offset onward.
            final char length = charArray[i++];
            out[slot] = new String(charArray, i, (int)length).intern();
            i += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Sized for the two menu strings, which the call below writes starting at slot 0.
        ConfirmAction3.strings = new String[(1144 - 348 ^ 0x68) - (0x36F ^ 0x1D)];
        decodeStrings("", (0x271 ^ 0x8BFE) - (0xB ^ 0x169) ^ 1023 - 937, ConfirmAction3.strings, (0x364 ^ 0x22D) - (301 - 269 ^ 0xCB) ^ 1031 - 937);
        final char[] charArray = "".toCharArray();
        final int index = 108 - 99;
        charArray[index] ^= (char)(11882 - 529);
        final int marker = (24770 - 51 ^ 0xAE) << 124 - 108 | 0x11D ^ 0x4D85;
    }

    public static void clears() {
    }
}
