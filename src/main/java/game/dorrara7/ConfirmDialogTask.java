/*
 * A command that asks the player to confirm an action on an item. run3 builds a message from the
 * item's template name and its bonus, placed between fixed text pieces. It passes that message,
 * with a SelectItemAction4 wrapping this task, to GameState.showConfirm. The text pieces come from
 * a static string table that the static initializer fills through cinitclone and decodeStrings, so
 * the table exists before any instance can run.
 */
package game.dorrara7;

import h.Static;

public final class ConfirmDialogTask implements Command2 {
    /**
     * run3 does not read this field; it stays reachable through the task instance handed to
     * SelectItemAction4.
     */
    public final OptionMenuCommand menu;
    private final ItemInfo5 item;
    /**
     * Holds three entries (the size expression in cinitclone evaluates to 3), read at indices 0, 1
     * and 2 by run3.
     */
    private static String[] strings;

    static {
        Static.regClass(159);
        ConfirmDialogTask.cinitclone();
    }

    public ConfirmDialogTask(OptionMenuCommand menu, ItemInfo5 item) {
        this.menu = menu;
        this.item = item;
    }

    public final void run3() {
        // The three index expressions evaluate to 0, 1 and 2, so the text is strings[0], then the
        // template name, then strings[1], then the bonus, then strings[2].
        GameState.showConfirm(new StringBuffer(strings[(0x1d ^ 0x1e1) - (976 - 477) ^ (0xb8 ^ 0xb1)]).append(this.item.getTemplate().name).append(strings[1310 - 692 - (1098 - 84 ^ 0x19f)]).append(this.item.bonus).append(strings[(0x3e1 ^ 0x165) - (550 - 241 ^ 0xef) ^ 406 - 238]).toString(), new SelectItemAction4(this));
    }

    private static int mapSlotIndex(int idx) {
        switch (idx) {
            case 1:
                return 930 - 929;
            case 2:
                return 22 - 20;
            case 3:
                return 427 - 368 ^ 0x38;
            case 4:
                return 525 - 288 ^ 0xe9;
            case 5:
                return 0x38 ^ 0x3d;
            default:
                return 589 - 589;
        }
    }

    /**
     * Works in two passes over the packed text. First it XORs each char with n combined with one
     * of seven keys, chosen by the position modulo 7. It then reads the result as length-prefixed
     * runs, where each run's first char gives its length. Each run is interned into stringArray,
     * starting at index n2 and moving up by one.
     */
    private static void decodeStrings(String string, int n, String[] stringArray, int n2) {
        char[] cArray = string.toCharArray();
        for (int i = 0x3b6 ^ 0x3b6; i < cArray.length; ++i) {
            int n3;
            switch (i % (45 - 38)) {
                case 0: {
                    n3 = 0x3e1 ^ 0x37c4;
                    break;
                }
                case 1: {
                    n3 = 0x36c ^ 0xc2ce;
                    break;
                }
                case 2: {
                    n3 = 0x292 ^ 0xe994;
                    break;
                }
                case 3: {
                    n3 = 52740 - 242 ^ 0x156;
                    break;
                }
                case 4: {
                    n3 = 23847 - 969;
                    break;
                }
                case 5: {
                    n3 = 43777 - 319 ^ 0xec;
                    break;
                }
                default: {
                    n3 = 28676 - 93 ^ 0xc4;
                    break;
                }
            }
            cArray[i] = (char)(cArray[i] ^ (n ^ n3));
        }
        int n4 = 0x269 ^ 0x269;
        int n5 = n2;
        while (n4 < cArray.length) {
            int n6 = cArray[n4];
            // Worked example: after the XOR pass, the chars [2,'a','b',1,'c'] yield "ab" and then
            // "c". A length that runs past the end throws IndexOutOfBoundsException, and too many
            // runs overflow stringArray.
            stringArray[n5] = new String(cArray, n4 + 1, n6).intern();
            n4 += n6 + 1;
            ++n5;
        }
    }

    /**
     * Sizes the table first, then fills it starting at index 0 (the last decodeStrings argument
     * evaluates to 0).
     */
    public static void cinitclone() {
        strings = new String[(40 - 3 ^ 0xbf) - (656 - 375 ^ 0x109) ^ (546 - 257 ^ 0x1a8)];
        ConfirmDialogTask.decodeStrings("", 1397 - 397 ^ 0x14b ^ (15577 - 256 ^ 0x17f), strings, 796 - 181 - (0x1c8 ^ 0x133) ^ 507 - 143);
        "".toCharArray()[0x364 ^ 0x36d] ^= 0x1b3 ^ 0x2bd2;
        int n = (0x383 ^ 0x7128) << 316 - 300 | 12643 - 353 ^ 0x1d4;
    }

    public static void clears() {
    }
}
