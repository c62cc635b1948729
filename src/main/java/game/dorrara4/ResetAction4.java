/*
 * Menu action that puts the owning GameWorld's map renderer into mode 0, posts the single decoded
 * string as the GameState message and clears the GameState.active switch. The string table is
 * decoded once during class initialisation, so it is ready before run can be called.
 */
package game.dorrara4;

import e.Static;

public final class ResetAction4 implements Action {
    private GameWorld owner;

    public ResetAction4(GameWorld owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.mapRenderer.setMode(45 - 45);
        GameState.getInstance().message = strings[0];
        // The constant evaluates to false.
        GameState.active = 894 - 894 != 0;
    }

    static {
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Has no initialiser, so the array set by the static block, which runs first in textual order,
     * is kept; adding = null here would erase it.
     */
    private static String[] strings;

    /**
     * Returns 1 to 5 for those keys and 0 for any other.
     */
    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 488 - 347 ^ 0x8c;
            case 2:
                return 112 - 110;
            case 3:
                return 695 - 329 ^ 0x16d;
            case 4:
                return 458 - 409 ^ 0x35;
            case 5:
                return 421 - 176 ^ 0xf0;
        }
        return 0xa6 ^ 0xa6;
    }

    // Unmasks the source with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String src, int key, String[] out, int offset) {
        char[] cs = src.toCharArray();
        for (int idx = 867 - 470 ^ 0x18d; idx < cs.length; idx++) {
            int mask;
            // Uses the same length-prefixed layout as the other decoders, but with its own seven
            // masks cycling by position.
            switch (idx % (213 - 206)) {
                case 0: mask = 11917 - 535; break;
                case 1: mask = 27215 - 849; break;
                case 2: mask = 35371 - 322 ^ 0x1b4; break;
                case 3: mask = 1790 - 554; break;
                case 4: mask = 0x1d4 ^ 0xd860; break;
                case 5: mask = 61150 - 638; break;
                default: mask = 13197 - 762; break;
            }
            cs[idx] ^= key ^ mask;
        }
        int p = 249 - 249, s = offset;
        while (p < cs.length) {
            char l = cs[p++];
            out[s++] = new String(cs, p, l).intern();
            p += l;
        }
    }

    public static void cinitclone() {
        String RAW = "";
        // Sized for one string and filled from offset 0, so strings[0] is the message that run
        // posts.
        strings = new String[1448 - 513 - (0x212 ^ 0x3ce) ^ 1266 - 808];
        decodeStrings(RAW, (0xf0 ^ 0x6d4b) - (1334 - 890) ^ (0x4c ^ 0x1cf), strings,
            0xd9 ^ 0x3ef ^ (0x7e ^ 0x348));
        char[] cs = RAW.toCharArray();
        cs[94 - 82] ^= 0x30a ^ 0x22b0;
        int K1 = 13154 - 327 << (0x1c7 ^ 0x1d7) | 30742 - 250;
    }

    public static void clears() {
    }
}
