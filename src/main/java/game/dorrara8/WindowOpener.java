/*
 * Shows the shared text page view and makes it current. run4 calls Game.debugMode.open with
 * string-table entry 0, a new WindowListener built on this object, the ints 3 and 10, and true,
 * then assigns Game.debugMode to Game.currentView. The static initializer registers the class and
 * runs cinitclone, which builds a one-entry table through decodeInto before any run4.
 */
package game.dorrara8;

import j.Static;

/**
 * Opens the text page view with a {@link WindowListener} and makes it the
 * current view.
 */
public final class WindowOpener implements Action {

    /**
     * Not read by run4; WindowListener receives this object and can reach the panel through this
     * public field.
     */
    public final MenuScreen panel;
    private static String[] strings;

    static {
        Static.regClass(253);
        cinitclone();
    }

    public WindowOpener(MenuScreen panel) {
        this.panel = panel;
    }

    public final void run4() {
        // Index (965 - 357) ^ (643 - 35) = 608 ^ 608 = 0; the later arguments evaluate to 299 ^
        // 296 = 3, 0x339 ^ 0x333 = 10, and (0xcd ^ 0xcc) != 0, which is true.
        Game.debugMode.open(
            strings[965 -
                    357 ^
                    643 -
                    35],
            new WindowListener(this),
            763 - 464 ^ 0x128,
            0x339 ^ 0x333,
            (0xcd ^ 0xcc) != 0);
        // The view is made current only after open has set it up with its listener.
        TextPageView view = Game.debugMode;
        Game.currentView =
            view;
    }

    /** Returns {@code idx} for 1 to 5, otherwise 0. */
    private static int lookupCode(int idx) {
        switch (idx) {
            case 1: return 0x2fe ^ 0x2ff;
            case 2: return 993 - 991;
            case 3: return 0x2c1 ^ 0x2c2;
            case 4: return 0x3d ^ 0x39;
            case 5: return 287 - 111 ^ 0xb5;
            default: return 890 - 890;
        }
    }

    /** Decode {@code raw} into {@code out} starting at {@code outIndex}. */
    private static void decodeInto(String raw, int seed, String[] out, int outIndex) {
        char[] buf = raw.toCharArray();
        // Loop and parse both start at 0; keys cycle with period 7, and each record is a length
        // char plus that many chars, interned into out.
        for (int i = 354 - 310 ^ 0x2c; i < buf.length; i++) {
            int key;
            switch (i % (508 - 501)) {
                case 0: key = 3498 - 762; break;
                case 1: key = 2484 - 192 ^ 0x135; break;
                case 2: key = 29518 - 447 ^ 0x114; break;
                case 3: key = 0xe8 ^ 0xbd50; break;
                case 4: key = 31645 - 482; break;
                case 5: key = 0x140 ^ 0x9e16; break;
                default: key = 0x114 ^ 0x3d73; break;
            }
            buf[i] ^= seed ^ key;
        }
        int src = 300 - 67 ^ 0xe9;
        int dst = outIndex;
        while (src < buf.length) {
            char len = buf[src++];
            out[dst++] = new String(buf, src, len).intern();
            src += len;
        }
    }

    /** One-shot string-table initialization. */
    public static void cinitclone() {
        // Evaluates to 362 ^ 363 = 1 slot, and the decode starts at outIndex (489 - 343) ^ 146 =
        // 0.
        strings = new String[(1396 - 383 ^ 0xda) - (424 - 403 ^ 0x1d0) ^ (0x27 ^ 0x14c)];
        decodeInto("", (16139 - 248 ^ 0x154) - (731 - 253 ^ 0xf5), strings,
            629 - 140 - (658 - 315) ^ 303 - 157);
        "".toCharArray()[487 - 290 ^ 0xcd] ^=
            26110 -
            265 ^
            0xaa;
        int _t = (0x8c ^ 0xe16) << (673 - 329 ^ 0x148)
            | 25748 - 188 ^ 0x120;
    }

    /** Empty cleanup hook. */
    public static void clears() {
    }
}
