/*
 * A menu action that switches the item menu screen to mode 4, entered from the stored game screen,
 * and titles it with a string unpacked when the class loads. The static block registers the class
 * and then fills `strings` through `cinitclone` and `decodeStringsMenuClose`.
 */
package dorrara.game;

import i.Static;

public final class MenuCloseAction implements MenuAction {
    private GameScreen2 panel;

    public MenuCloseAction(GameScreen2 panel) {
        this.panel = panel;
    }

    /**
     * The screen is first entered from the panel, then given mode 4 without the flag, and only
     * then retitled, so the title set here is the one left in place.
     */
    public final void perform() {
        ItemMenuScreen.getInstance().onEnterFrom(this.panel);
        ItemMenuScreen.getInstance().setMode((byte) 4, false);
        ItemMenuScreen.getInstance().title = strings[0];
    }

    /**
     * Returns `index` for 1 to 5 and 0 otherwise.
     */
    private static int mapIndexToValueClose(int index) {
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
    private static void decodeStringsMenuClose(String packed, int mode, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 408;
                    break;
                case 1:
                    key = 53173;
                    break;
                case 2:
                    key = 48195;
                    break;
                case 3:
                    key = 2788;
                    break;
                case 4:
                    key = 30521;
                    break;
                case 5:
                    key = 14047;
                    break;
                default:
                    key = 10975;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mode ^ key);
        }
        // Each decoded char is read as a length and that many chars follow. For example, the
        // decoded chars 2, 'a', 'b' put "ab" into `out[offset]`. Every entry needs a free slot in
        // `out`, and a length running past the end throws.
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
        decodeStringsMenuClose(packedLarge,
                25977,
                strings,
                0);
        char[] tmpChars = packedLarge.toCharArray();
        tmpChars[12] ^= 303;
        int check = 89 << 16 | 32341;
    }

    private static String[] strings;

    static {
        // Registration comes before `cinitclone`, so `strings` is filled before `perform` can read
        // it.
        Static.regClass(76);
        cinitclone();
    }

    public static void clears() {
    }
}
