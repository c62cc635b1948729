/*
 * When run, opens a GameScreen dialog with mode 1, the stored label and a fixed text. That text is
 * the only entry of a table that the static initializer builds before any command can run.
 */
package dorrara;

import unnamed.Static;

public final class NamedCommand implements Action {
    private GameScreen screen;
    private final String label;
    private static String[] strings;

    static {
        Static.regClass(23);
        cinitclone();
    }

    private static void ep(String a, int k, String[] str, int i) {
        char[] c = a.toCharArray();
        for (int z=0; z<c.length; z++) {
            // Each char is XORed with k and one of seven masks, picked by its position mod 7.
            int x = k ^ (z%7 == 0 ? 0x4df0 : z%7 == 1 ? 0xb5c : z%7 == 2 ? 0x5f66 : z%7 == 3 ? 0xdb61 : z%7 == 4 ? 0x82ea : z%7 == 5 ? 0xe7ca : 0x5a83);
            c[z] = (char) (c[z] ^ x);
        }
        // The chars are then read as runs: a char giving a length, then that many chars. Each run
        // is interned into the next slot of str, starting at i.
        int z=0; int s = i; while (z<c.length) { int l = c[z]; z++;
            str[s] = new String(c, z, l).intern(); z+=l; s++; }
    }

    public NamedCommand(GameScreen screen, String label) {
        this.screen = screen;
        this.label = label;
    }

    public final void run5() { GameScreen.openDialog(this.screen, 1, this.label, strings[0]);
    }

    public static void cinitclone() {
        strings = new String[1];
        ep("", 0xef94, strings, 0);
        ("").toCharArray()[6] ^= 0x39a ^ 0x340;
        int packed = (0x171 ^ 0x7593) << (0x3d1 ^ 0x3c1) | 29705 - 581;
    }

    public static void clears() {
    }

}
