/*
 * Builds and opens a menu for a ScrollText screen. In screen mode 0 the menu always gets an entry
 * labelled strings[1] that runs ActionCommand2. When the player's fire mode is also 0, an entry
 * labelled strings[0] that runs LoadAction comes before it. Both commands receive this action, so
 * they can reach the screen through its public field. The two labels are decoded into strings by
 * cinitclone during class initialization, before execute can run.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class OptionsMenuAction implements Action {

    /**
     * The reference to the ScrollText screen.
     */
    public final ScrollText screen;

    /**
     * Holds two labels ((286 ^ 0xf5) - 489 = 491 - 489 = 2), written from index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(102);
        cinitclone();
    }

    /**
     * Constructs a new OptionsMenuAction with the specified screen.
     *
     * @param screen The reference to the ScrollText screen.
     */
    public OptionsMenuAction(ScrollText screen) {
        this.screen = screen;
    }

    /**
     * Builds the menu for the ScrollText screen.
     */
    public final void execute() {
        // A new list is built on each call. In any mode other than 0 it stays empty, and
        // Game3.menu.open still receives it.
        Vector menu = new Vector();
        if (ScrollText.getMode(this.screen) == 0) {
            if (Game3.display.player.fireMode == 0) {
                // Label index is 65 ^ 65 = 0, so this entry is placed first when present.
                menu.addElement(new UiElement(strings[738 - 546 - (617 - 490) ^ (615 - 109 ^ 0x1bb)], new LoadAction(this)));
            }
            // Label index is 0x1d ^ 28 = 1.
            menu.addElement(new UiElement(strings[0x269 ^ 0x274 ^ 856 - 828], new ActionCommand2(this)));
        }
        // The second argument evaluates to 112 ^ 0x70 = 0.
        Game3.menu.open(menu, 136 - 24 ^ 0x70);
    }

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 0x2b2 ^ 0x2b3;
            case 2: return 234 - 200 ^ 0x20;
            case 3: return 0x30a ^ 0x309;
            case 4: return 402 - 398;
            case 5: return 186 - 181;
            default: return 504 - 504;
        }
    }


    // Unmasks the characters, then splits them into entries, each a length char followed by its text.
    private static void decodeStrings(String source, int xorMix, String[] target, int startIndex) {
        char[] chars = source.toCharArray();
        int keyBase;
        int idx;
        for(idx = 448 - 369 ^ 0x4f; idx < chars.length; ++idx) {
            // Seven key bases rotate by position (0x217 ^ 0x210 = 7), so chars 0, 7 and 14 share
            // one key.
            switch(idx % (0x217 ^ 0x210)) {
                case 0: keyBase = 17276 - 699; break;
                case 1: keyBase = 24461 - 741; break;
                case 2: keyBase = 64094 - 291; break;
                case 3: keyBase = 0x2ef ^ 0x17d0; break;
                case 4: keyBase = 20534 - 138 ^ 0x1a8; break;
                case 5: keyBase = 55389 - 50; break;
                default: keyBase = 13519 - 161 ^ 0x74; break;
            }
            int key = keyBase ^ xorMix;
            chars[idx] ^= key;
        }
        idx = 529 - 92 ^ 0x1b5;
        int targetIdx = startIndex;
        while(idx < chars.length) {
            // Each entry's length is a single char, which caps an entry at 65535 characters.
            char len = chars[idx];
            ++idx;
            String str = (new String(chars, idx, len)).intern();
            target[targetIdx] = str;
            idx += len;
            ++targetIdx;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        int size2 = (675 - 389 ^ 0xf5) - (1418 - 929);
        strings = new String[size2];
        // The start slot is 533 ^ 0xcb ^ 734 = 0x2de ^ 0x2de = 0, so both slots are filled in
        // order.
        decodeStrings("", 0x279 ^ 0x322 ^ (13680 - 199 ^ 0x24), strings, 663 - 130 ^ 0xcb ^ 1215 - 481);
        char[] chars = "".toCharArray();
        chars[0x4a ^ 0x5a] ^= 0x3b2 ^ 0x48fe;
        int packed = (19383 - 39 ^ 0x10f) << (0x335 ^ 0x325) | 0x6c ^ 0x296d;
    }
}
