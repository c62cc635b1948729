/*
 * Menu action that asks the player to confirm before scrolling further through a board's enemy
 * list, and offers this only while the cursor still points inside that list. Its one message text
 * is rebuilt in the static initializer by decodeStrings() and kept in strings.
 */
package dorrara.game;

import i.Static;

public final class NextPageCommand implements MenuAction {
    public final Board world;

    public NextPageCommand(Board world) {
        this.world = world;
    }

    public final void perform() {
        // With the cursor equal to the size, e.g. 5 of 5, nothing is shown; the confirm receives a
        // ScrollDownAction built from this command and so from its public world field.
        if (this.world.cursor < this.world.enemies.size()) {
            Game.showConfirm(strings[0], new ScrollDownAction(this));
        }
    }

    private static String[] strings;

    static {
        Static.regClass(207);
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
        // The array size must equal the number of entries packed into the source, or the parse
        // writes past its end.
        strings = new String[1];
        decodeStrings(
                "",
                4303,
                strings, 0);
        // Modifies a temporary copy only.
        "".toCharArray()[21] ^= 11222;
        int mask = 0x77f1 << 16 | 0x7bcd;
    }

    /**
     * Each char is XORed with offset combined with one of seven keys picked by its index mod 7,
     * e.g. index 9 uses the case 2 key; the result is split into length-prefixed strings, interned
     * and stored from out[idx] on. A length larger than what remains makes the String constructor
     * throw.
     */
    private static void decodeStrings(String str,
                                      int offset, String[] out, int idx) {
        char[] arr = str.toCharArray();
        for (int m = (0); m < arr.length; m++) {
            int nengdao;
            switch (m % 7) {
                case 0:
                    nengdao = 0xc658;
                    break;
                case 1:
                    nengdao = 0x8b31;
                    break;
                case 2:
                    nengdao = 46529;
                    break;
                case 3:
                    nengdao = 63007;
                    break;
                case 4:
                    nengdao = 0xdb82;
                    break;
                case 5:
                    nengdao = 50226;
                    break;
                default:
                    nengdao = 0xb607;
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
