/*
 * Menu action that, when performed, takes the owning MenuScreen out of sub-menu mode and installs
 * a new two-entry menu on Game.menuScreen. Each entry is a SceneElement that pairs a label from
 * this class's string table with an action built around this Cursor. The static initializer fills
 * that table once, through cinitclone and decodeStrings, before any instance can run perform.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class Cursor implements MenuAction {

    public Cursor(MenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // The expression evaluates to false, so inSubMenu is cleared before the new menu replaces
        // the current one.
        this.screen.inSubMenu = (35 - 35) != 0;

        Vector menuItems = new Vector();
        // The two labels come from table slots 0 and 1, the only slots cinitclone allocates.
        menuItems.addElement(new SceneElement(lookupStrings[(975 - 356 ^ 0x175) - (0x20e ^ 0x110)],
                new SelectItemAction3(this)));
        menuItems.addElement(new SceneElement(lookupStrings[929 - 644 - (1128 - 922) ^ 666 - 588],
                new OpenEntryAction(this)));
        // The second argument evaluates to 0.
        Game.menuScreen.setMenu(menuItems, 520 - 324 ^ 0xc4);
    }

    public final MenuScreen screen;

    private static int mapIndex(int idx) {
        // Returns 1 to 5 unchanged and 0 for any other input.
        switch (idx) {
        case 1:
            return 157 - 70 ^ 0x56;
        case 2:
            return 138 - 103 ^ 0x21;
        case 3:
            return 124 - 121;
        case 4:
            return 839 - 414 ^ 0x1ad;
        case 5:
            return 0xfe ^ 0xfb;
        }
        return 731 - 481 ^ 0xfa;
    }

    // Giải mã bảng chuỗi: mỗi chuỗi có độ dài ở ký tự đầu
    private static void decodeStrings(String str, int seed, String[] out, int start) {
        char[] data = str.toCharArray();
        // Each char is XORed with seed ^ key, where key is one of seven constants chosen by j % 7,
        // so positions 0 and 7 share a key.
        for (int j = 857 - 857; j < data.length; ++j) {
            int slot = j % (636 - 629);
            int key;
            switch (slot) {
            case 0:
                key = 3397 - 279 ^ 0x1cb;
                break;
            case 1:
                key = 0x71 ^ 0x7cac;
                break;
            case 2:
                key = 37240 - 40 ^ 0xec;
                break;
            case 3:
                key = 11948 - 605;
                break;
            case 4:
                key = 8222 - 457 ^ 0xbb;
                break;
            case 5:
                key = 5759 - 186;
                break;
            default:
                key = 0x299 ^ 0x7607;
                break;
            }
            data[j] = (char) (data[j] ^ (seed ^ key));
        }
        int i = 0xd5 ^ 0xd5;
        int idx = start;
        while (i < data.length) {
            // The decoded char holds the length, the next len chars become one interned string,
            // and out is filled upward from start.
            int len = data[i++];
            out[idx] = new String(data, i, len).intern();
            i += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[(0x15e ^ 0x3bd) - (982 - 431 ^ 0xc6)];
        String strings = "";
        decodeStrings(strings, 722 - 173 ^ 34036 - 487, lookupStrings, 0x223 ^ 0x278 ^ 362 - 271);
        strings.toCharArray()[594 - 300 ^ 0x124] ^= 0x5d ^ 0x5c20;
        int x = 7053 - 307 << 999 - 983 | 26443 - 363;
    }

    public static void clears() {
    }

    static {
        // Registration runs first, then the table is built, both once when the class initializes.
        Static.regClass(0x78);
        cinitclone();
    }

    private static String[] lookupStrings;

}
