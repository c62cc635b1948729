/*
 * Menu action that checks whether every flag on its map screen is set. If so, it spawns a row and
 * marks the screen finished and closing; if not, it shows a message from a string table filled by
 * the static initializer. The closing flag keeps a second perform from spawning another row.
 */
package dorrara.game;

import i.Static;

public final class StateUpdateTask implements MenuAction {

    private MapScreen screen;

    public StateUpdateTask(MapScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (!MapScreen.allFlagsSet(this.screen)) {
            // Returns right after the message, so an incomplete screen is left untouched.
            Game.showMessage(strings[726 - 100 - (427 - 8 ^ 0x14) ^ 589 - 402]);
            return;
        }
        // The closing test makes the action one-shot per screen: once closing is set, a repeat
        // perform does nothing beyond the flag check.
        if (MapScreen.allFlagsSet(this.screen) && !this.screen.closing) {
            // spawnRow runs before finished and closing are set to true, so it still sees the
            // screen open.
            MapScreen.spawnRow(this.screen);
            this.screen.finished = (528 - 140 ^ 0x185) != 0;
            this.screen.closing = 750 - 749 != 0;
        }
    }

    /**
     * Gives back 1 through 5 unchanged and 0 for any other index.
     */
    private static int indexKey(int index) {
        switch (index) {
        case 1:
            return 199 - 198;
        case 2:
            return 615 - 613;
        case 3:
            return 296 - 268 ^ 0x1f;
        case 4:
            return 179 - 175;
        case 5:
            return 130 - 125;
        default:
            return 0x1e3 ^ 0x1e3;
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 462 - 71 ^ 0x187; index < chars.length; ++index) {
            int key;
            switch (index % (707 - 431 ^ 0x113)) {
            case 0:
                key = 59453 - 385;
                break;
            case 1:
                key = 0x1c1 ^ 0xf90a;
                break;
            case 2:
                key = 42137 - 447 ^ 0xe4;
                break;
            case 3:
                key = 32471 - 406 ^ 0x17e;
                break;
            case 4:
                key = 0x2b2 ^ 0xbc2e;
                break;
            case 5:
                key = 51347 - 960;
                break;
            default:
                key = 11974 - 957;
            }
            chars[index] ^= seed ^ key;
        }
        int index = 318 - 318;
        int key = start;
        while (index < chars.length) {
            char length = chars[index];
            // Each entry is interned, so equal decoded strings share a single instance.
            out[key] = new String(chars, ++index, length).intern();
            index += length;
            key += 1;
        }
    }
    private static String[] strings;
    static {
        Static.regClass(38);
        cinitclone();
    }

    /**
     * Allocates the table and decodes into it; the static block runs this right after
     * Static.regClass, before any perform can read strings.
     */
    public static void cinitclone() {
        strings = new String[(0x170 ^ 0xa3) - 288 ^ (0x28 ^ 0x9a)];
        decodeStrings("" + "", 1312 - 665 ^ (0x234 ^ 0x8ab1), strings, (0x55 ^ 0x20c) - (0x238 ^ 0x363) ^ 367 - 113);
        char[] charArr = ("" + "").toCharArray();
        charArr[0x8b ^ 0x84] ^= 10165 - 128;
        int i = 33205 - 928 << (0x3cb ^ 0x3db) | 22640 - 181 ^ 0x10a;
    }
    public static void clears() {
    }
}
