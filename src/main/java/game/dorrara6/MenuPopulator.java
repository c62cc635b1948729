/*
 * Builds a popup menu for a MenuScreen and hands it to Game.menuList. In mode 0 it offers up to
 * two entries labelled from its decoded string table, and each entry's action receives this
 * populator. In any other mode, the menu is shown with no entries. The static initializer fills
 * the two-slot table through cinitclone before run2 can read it.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MenuPopulator implements Action {
    private static String[] strings;
    public final MenuScreen menu;

    static {
        Static.regClass(102);
        cinitclone();
    }

    public MenuPopulator(MenuScreen menu) {
        this.menu = menu;
    }

    public final void run2() {
        Vector vector = new Vector<Object>();
        if (MenuScreen.getMode(menu) == 0) {
            // The first entry appears only when the player's areaBottom is 0.
            if (Game.display.player.areaBottom == 0) {
                // Label index is 65 ^ 65 = 0.
                vector.addElement(new BaseItem(strings[738 - 546 - (617 - 490) ^ (615 - 109 ^ 0x1bb)], new MenuAction2(this)));
            }
            // Label index is 29 ^ 28 = 1; this entry is added whenever the mode is 0.
            vector.addElement(new BaseItem(strings[0x269 ^ 0x274 ^ 856 - 828], new ShowMessageTask(this)));
        }
        // The second argument evaluates to 112 ^ 0x70 = 0, and the vector may be empty here.
        Game.menuList.showMenu(vector, 136 - 24 ^ 0x70);
    }

    /**
     * Returns 1 through 5 unchanged and sends every other input to 0 through the default case.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 0x2b2 ^ 0x2b3;
            }
            case 2: {
                return 234 - 200 ^ 0x20;
            }
            case 3: {
                return 0x30a ^ 0x309;
            }
            case 4: {
                return 402 - 398;
            }
            case 5: {
                return 186 - 181;
            }
            default: {
                return 504 - 504;
            }
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        int pos = 448 - 369 ^ 0x4f;
        while (pos < chars.length) {
            int mask;
            // 0x217 ^ 0x210 = 7, so the mask sequence repeats every seven chars.
            switch (pos % (0x217 ^ 0x210)) {
                case 0: {
                    mask = 17276 - 699;
                    break;
                }
                case 1: {
                    mask = 24461 - 741;
                    break;
                }
                case 2: {
                    mask = 64094 - 291;
                    break;
                }
                case 3: {
                    mask = 0x2ef ^ 0x17d0;
                    break;
                }
                case 4: {
                    mask = 20534 - 138 ^ 0x1a8;
                    break;
                }
                case 5: {
                    mask = 55389 - 50;
                    break;
                }
                default: {
                    mask = 13519 - 161 ^ 0x74;
                    break;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 529 - 92 ^ 0x1b5;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            String entry = new String(chars, ++pos, (int) length);
            out[index] = entry.intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Size is 491 - 489 = 2, which matches indices 0 and 1 used in run2; decoding starts at
        // offset 734 ^ 734 = 0.
        strings = new String[(675 - 389 ^ 0xf5) - (1418 - 929)];
        MenuPopulator.decodeStrings("", 0x279 ^ 0x322 ^ (13680 - 199 ^ 0x24), strings, 663 - 130 ^ 0xcb ^ 1215 - 481);
        "".toCharArray()[0x4a ^ 0x5a] ^= 0x3b2 ^ 0x48fe;
        int i = (19383 - 39 ^ 0x10f) << (0x335 ^ 0x325) | 0x6c ^ 0x296d;
    }

    public static void clears() {
    }
}
