/*
 * A menu action that opens the shared item menu screen in mode 2 on behalf of a game screen, using
 * a title unpacked into `strings` at class load. `decodeStringsMenuOpen` XORs the packed text by
 * position and splits it into length-prefixed entries. The static block registers the class and
 * runs that unpacking before any `perform` call.
 */
package dorrara.game;

import i.Static;

public final class MenuOpenAction implements MenuAction {
    private GameScreen2 panel;

    public MenuOpenAction(GameScreen2 panel) {
        this.panel = panel;
    }

    /**
     * The order is: enter from the panel, set mode 2 without the flag, then replace the title with
     * `strings[0]`.
     */
    public final void perform() {
        ItemMenuScreen.getInstance().onEnterFrom(this.panel);
        ItemMenuScreen.getInstance().setMode((byte) 2, false);
        ItemMenuScreen.getInstance().title = strings[0];
    }

    /**
     * Maps 1 to 5 to themselves and everything else to 0.
     */
    private static int mapIndexToValueOpen(int index) {
        switch (index) {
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

    // Unpacks length-prefixed strings that are XOR-encoded with a position-dependent key.
    private static void decodeStringsMenuOpen(String packed, int mode, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 10483;
                    break;
                case 1:
                    key = 39962;
                    break;
                case 2:
                    key = 61479;
                    break;
                case 3:
                    key = 20098;
                    break;
                case 4:
                    key = 20451;
                    break;
                case 5:
                    key = 39069;
                    break;
                default:
                    key = 35798;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mode ^ key);
        }
        // Decoded text is a run of entries, each a length char followed by that many chars.
        // Entries are interned into `out` from `offset` upward, so `out` must hold one slot per
        // entry.
        int idx = 0, slot = offset;
        while (idx < chars.length) {
            int len = chars[idx++];
            out[slot] = new String(chars, idx, len).intern();
            idx += len;
            ++slot;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        String packedLarge = "";
        decodeStringsMenuOpen(packedLarge,
                6420, strings,
                0);
        char[] tmpChars = packedLarge.toCharArray();
        tmpChars[7] ^= 11692;
        int check = 6438 << 16 | 12602;
    }

    private static String[] strings;

    static {
        // Runs once when the class loads; `cinitclone` must finish before `strings[0]` is read in
        // `perform`.
        Static.regClass(75);
        cinitclone();
    }

    public static void clears() {
    }
}
