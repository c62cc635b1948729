/*
 * Action on a Board that uses the board's selected entry when AnimatedActor.byteData holds a count
 * above zero at that index. Otherwise it shows a message from a one-entry static string table. The
 * flag given at construction is passed unchanged to Board.useItem.
 */
package dorrara;

import unnamed.Static;

public final class TryUseAction implements Action {

    /**
     * Parent board.
     */
    private Board owner;

    /**
     * Flag passed on to the board.
     */
    private final boolean flag;

    /**
     * @param a the parent board
     * @param b flag passed on to the board
     */
    public TryUseAction(Board a, boolean b) {
        this.owner = a;
        this.flag = b;
    }

    /**
     * Uses the selected entry if any are left, otherwise shows a message.
     */
    public final void run5() {
        // byteData is read as a signed byte, so a stored zero or negative value leads to the
        // message. selectedIndex must lie within byteData. The message index reduces to 188 - 188
        // = 0.
        if (AnimatedActor.byteData[owner.selectedIndex] > 0)
            owner.useItem(owner.selectedIndex, flag);
        else
            Game.showMessage(strings[(405 - 158 ^ 0x4b) - (0x2f ^ 0x93)]);
    }

    private static int lookupTryCode(int i) {
        switch (i) {
            case 1:
                return 887 - 886;

            case 2:
                return 0x203 ^ 0x201;

            case 3:
                return 0x200 ^ 0x203;

            case 4:
                return 821 - 414 ^ 0x193;

            case 5:
                return 192 - 137 ^ 0x32;

            default:
                return 859 - 438 ^ 0x1a5;
        }
    }

    /**
     * Strings array for UI text.
     */
    private static String[] strings;

    static {
        // The class is registered and then the string table is filled during class initialisation,
        // before run5 can read it.
        Static.regClass(267);
        cinitclone();
    }

    /**
     * Chars are XORed with key and a position value that repeats every 7 chars, then split into
     * length-prefixed strings written from off.
     */
    private static void unpackStrings(String str, int key, String[] res, int off) {
        char[] ch = str.toCharArray();
        for (int i = 733 - 733; i < ch.length; i++) {
            int k;
            switch (i % (728 - 721)) {
                case 0:
                    k = 0x3b7 ^ 0x6d85;
                    break;
                case 1:
                    k = 13787 - 278 ^ 6;
                    break;
                case 2:
                    k = 12516 - 969;
                    break;
                case 3:
                    k = 65881 - 680;
                    break;
                case 4:
                    k = 0x167 ^ 0xc47b;
                    break;
                case 5:
                    k = 0x337 ^ 0xbc2d;
                    break;
                default:
                    k = 21508 - 425 ^ 0x171;
            }
            ch[i] ^= key ^ k;
        }
        for (int i = 563 - 162 ^ 0x191, idx = off; i < ch.length; idx++) {
            int len = ch[i++];
            res[idx] = new String(ch, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // 21 - 20 gives a single entry.
        strings = new String[106 - 85 - (0x43 ^ 0x57)];
        unpackStrings("", (24273 - 286 ^ 0xbc) - (0x1bd ^ 0xea) ^ (184 - 3 ^ 0x68), strings, (0x135 ^ 0x69) - (478 - 449) ^ (0x38d ^ 0x2b2));
        "".toCharArray()[0xa ^ 0xd] ^= 0x317 ^ 0x59b4;
        int temp = (30838 - 475 ^ 0x12c) << (655 - 429 ^ 0xf2) | 19802 - 198 ^ 0x192;
    }

    public static void clears() {
    }
}
