/*
 * Action that opens a dialog for a SelectMenu. perform passes Game.showDialog the first entry of
 * this class's string table, the menu's options, and two freshly built callback actions, each
 * bound to this opener. The string table is built once, by cinitclone, during class
 * initialisation, so it exists before any perform reads it.
 */
package game.dorrara;

import b.Static;

public final class MenuOpener implements Action {
    public final SelectMenu menu;

    public MenuOpener(SelectMenu menu) {
        super();
        this.menu = menu;
    }

    public final void perform() {
        // New callback objects are created on every call, so the callbacks from earlier dialogs
        // are not reused.
        Game.showDialog(MenuOpener.strings[0], this.menu.options, new ResetStateAction3(this),
                new ResetTask4(this));
    }

    private static int switchValue(int value) {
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

    static {
        // Passes id 39 to Static.regClass before the string table is built, once per class load.
        Static.regClass(39);
        cinitclone();
    }

    // Unmasks the packed string table; each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0;i < chars.length;++i) {
            int k2;
            int k = key;
            // The mask for char i is key XOR one of seven constants chosen by i mod 7, so the
            // pattern repeats every 7 chars. For example, i=9 gives 9 mod 7 = 2, which selects
            // 21268.
            switch (i % 7) {
                case 0:
                    k2 = 10421;
                    break;
                case 1:
                    k2 = 61231;
                    break;
                case 2:
                    k2 = 21268;
                    break;
                case 3:
                    k2 = 54370;
                    break;
                case 4:
                    k2 = 32661;
                    break;
                case 5:
                    k2 = 64625;
                    break;
                default:
                    k2 = 5592;
                    break;
            }
            chars[i] ^= k ^ k2;
        }
        int i = 0;int j = offset;
        // Entries go into consecutive slots starting at offset, so out needs one slot per entry or
        // the store throws.
        while (i < chars.length) {
            int len = chars[i++];
            out[j++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {
    }

    private static String[] strings;

    public static void cinitclone() {
        // One slot, matching the single entry that perform reads.
        strings = new String[1];
        decodeStrings("", 38374, MenuOpener.strings, 0);
        final char[] scratch = "".toCharArray();
        scratch[12] ^= 7195;
        final int mixed = 3459 << 16 | 14394;
    }
}
