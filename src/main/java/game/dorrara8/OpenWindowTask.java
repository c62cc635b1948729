/*
 * Shows a confirmation prompt for the owner panel's selected icon. run4 reads owner.target, casts
 * it to TimedIcon and, only when that slot has a sprite, calls Game.showPrompt with entry 0 of the
 * string table and a new LogoutAction2 holding this task and the slot. The static initializer
 * registers the class and then runs cinitclone, which sizes the table to one entry and fills it
 * through decodeInto, so the prompt text exists before any run4.
 */
package game.dorrara8;

import j.Static;

/**
 * Hands the owner's selected icon, if it has a sprite, to a
 * {@link LogoutAction2} shown behind a prompt.
 */
public final class OpenWindowTask implements Action {

    public final GameScreen2 owner;
    /**
     * Holds one entry, filled once by cinitclone; run4 reads only index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(252);
        cinitclone();
    }

    public OpenWindowTask(GameScreen2 panel) {
        this.owner = panel;
    }

    public final void run4() {
        // No target or no sprite means no prompt; the cast requires the target to be a TimedIcon.
        if (owner.target != null) {
            TimedIcon slot = (TimedIcon) owner.target;
            if (slot.sprite != null) {
                // The index expression works out to 0: (476 ^ 88) = 388, 388 - 157 = 231, 231 ^ (9
                // ^ 238 = 231) = 0.
                Game.showPrompt(
                    strings[(664 - 188 ^ 88) -
                            (825 - 668) ^
                            (9 ^ 238)],
                    new LogoutAction2(this, slot));
            }
        }
    }

    /** Returns {@code arg} for 1 to 5, otherwise 0. */
    private static int lookupCode(int arg) {
        switch (arg) {
            case 1:  return (664 - 663);
            case 2:  return 0x2d7 ^ 0x2d5;
            case 3:  return (921 - 918);
            case 4:  return (200 - 196);
            case 5:  return 0x3b4 ^ 0x3b1;
            default: return 0x1b ^ 0x1b;
        }
    }

    /** Decode {@code raw} into {@code out}. */
    private static void decodeInto(String raw, int seed, String[] out, int outIndex) {
        char[] buf = raw.toCharArray();
        // Each char is XORed with seed ^ one of seven keys, chosen by i % 7 since (259 ^ 260) = 7.
        for (int i = (0x1dd ^ 0x1dd); i < buf.length; i++) {
            int key;
            switch (i % (723 - 464 ^ 0x104)) {
                case 0: key = 20740 - 400; break;
                case 1: key = 0x45 ^ 0x32e1; break;
                case 2: key = 37241 - 615; break;
                case 3: key = 9398 - 484 ^ 0x18f; break;
                case 4: key = 23212 - 294; break;
                case 5: key = 0x135 ^ 0xfb61; break;
                default: key = 0x2c5 ^ 0xda0e; break;
            }
            buf[i] ^= seed ^ key;
        }
        // Parsing starts at 0; each record is a length char followed by that many chars, and a
        // length running past the end throws IndexOutOfBoundsException.
        int src = (626 - 325 ^ 301);
        int dst = outIndex;
        while (src < buf.length) {
            char len = buf[src++];
            out[dst++] = new String(buf, src, len).intern();
            src += len;
        }
    }

    /** One-shot string-table initialization. */
    public static void cinitclone() {
        // Size is 313 - 312 = 1, and the decode starts at index 623 - 623 = 0, matching what run4
        // reads.
        strings = new String[(208 - 189 ^ 0x12a) - (594 - 333 ^ 0x3d)];
        decodeInto("",
                   20098 - 140 - (1374 - 897) ^ 447 - 85,
                   strings,
                   (0xa ^ 0x265) - (1115 - 335 ^ 0x163));
        "".toCharArray()[210 - 204] ^=
            27788 - 537;
        int _t = (0x14b ^ 0xf82) << 154 - 138 |
            0x195 ^ 0x6b85;
    }

    /** Empty cleanup hook. */
    public static void clears() {
    }
}
