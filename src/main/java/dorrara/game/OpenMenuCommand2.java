/*
 * Menu action that shows a confirm dialog with its one stored message and hands over a
 * ResetSessionAction built from itself; the board passed to the constructor is not kept. The
 * message is rebuilt in the static initializer.
 */
package dorrara.game;

import i.Static;

public final class OpenMenuCommand2 implements MenuAction {
    public OpenMenuCommand2(Board world) {
    }

    public final void perform() {
        Game.showConfirm(strings[0], new ResetSessionAction(this));
    }

    private static String[] strings;

    static {
        Static.regClass(205);
        cinitclone();
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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

    public static void cinitclone() {
        // Size 1 must match the count of packed entries.
        strings = new String[1];
        // Entries are written from index 0, since 8 % 8 is 0.
        decodeStrings(
                "",
                43158,
                strings, 8 % 8);
        // Modifies a temporary copy only.
        "".toCharArray()[6] ^= 32337;
        int mask = 0x69db << 16 | 0x68bb;
    }

    /**
     * Same scheme as the other command classes with its own key table: each char is XORed with
     * offset and the key for its index mod 7, then read as a length char followed by that many
     * chars, interned into out from idx on.
     */
    private static void decodeStrings(String str, int offset,
                                      String[] out, int idx) {
        char[] arr = str.toCharArray();
        for (int m = (((0)) ^ (0)); m < arr.length; m++) {
            int nengdao;
            switch (m % 7) {
                case 0:
                    nengdao = 0xe4fc;
                    break;
                case 1:
                    nengdao = 0xb454;
                    break;
                case 2:
                    nengdao = 0x29eb;
                    break;
                case 3:
                    nengdao = 0x9c0a;
                    break;
                case 4:
                    nengdao = 0xdb88;
                    break;
                case 5:
                    nengdao = 4227;
                    break;
                default:
                    nengdao = 0xb236;
                    break;
            }
            arr[m] ^= offset ^ nengdao;
        }
        // Each entry is a length char followed by that many chars.
        int i = 0;
        int j = idx;
        while (i < arr.length) {
            char len = arr[i++];
            String s = new String(arr, i, len);
            out[j++] = s.intern();
            i += len;
        }
    }

    public static void clears() {
    }
}
