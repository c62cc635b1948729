/*
 * A menu action that clears the grid view of the GameScreen2 it was built with and then shows a
 * notice taken from a one-entry static string table, passing true as the notice's second argument.
 * The table is filled once by cinitclone from the static initializer, right after Static.regClass
 * is called.
 */
package dorrara.game;

import i.Static;

public final class GameRefresher implements MenuAction {

    private GameScreen2 gameState;
    private static String[] strings;

    static {
        Static.regClass(49);
        cinitclone();
    }

    public GameRefresher(GameScreen2 gameState) {
        this.gameState = gameState;
    }

    public final void execute() {
        // The reset runs first, so the notice shows only if resetState returns without throwing.
        gameState.gridView.resetState();
        Game.showNotice(strings[0], true);
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int normalizeIndex(int value) {
        switch (value) {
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

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decrypt(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        // Decoding works in place on the fresh array from toCharArray; key ^ mask flips the same
        // bits at every position sharing one value of i % 7.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 50853;
                    break;
                case 1:
                    mask = 31781;
                    break;
                case 2:
                    mask = 39422;
                    break;
                case 3:
                    mask = 64994;
                    break;
                case 4:
                    mask = 39230;
                    break;
                case 5:
                    mask = 20515;
                    break;
                default:
                    mask = 21762;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Slots fill from offset upward, one per length-prefixed entry, and each string is
        // interned.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, the only one execute reads.
        strings = new String[1];
        decrypt("", 64289, strings, 0);
        "".toCharArray()[3] ^= 31245;
        int unusedMask = 0x027B14AE;
    }

    public static void clears() {}
}
