/*
 * Action bound to a Screen and a fixed boolean. When run, it sets the Screen's current selection
 * to that boolean, but only if Actor.frameTable holds a positive value for that selection.
 * Otherwise it shows the alert text in strings[0]. The static block registers the class and builds
 * the one-entry table before any run.
 */
package game.dorrara4;

import e.Static;

public final class ToggleAction3 implements Action {
    private Screen target;
    /**
     * Final, so a given instance always applies the same value to whichever selection is current.
     */
    private final boolean flag;

    static {
        Static.regClass(267);
        cinitclone();
    }

    public ToggleAction3(Screen target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    public final void run() {
        // target.selection indexes frameTable directly, so it must be a valid index. A value of 0
        // or below blocks the change and shows the alert instead.
        if (Actor.frameTable[this.target.selection] > 0) {
            this.target.setSelected(this.target.selection, this.flag);
        } else {
            // The index expression reduces to 0, the only slot in the table.
            Game.showAlert(strings[(405 - 158 ^ 0x4b) - (0x2f ^ 0x93)]);
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int codeFor(int i) {
        int i2;
        switch (i) {
            case 1:
                i2 = 887 - 886;
                break;
            case 2:
                i2 = 0x203 ^ 0x201;
                break;
            case 3:
                i2 = 0x200 ^ 0x203;
                break;
            case 4:
                i2 = 821 - 414 ^ 0x193;
                break;
            case 5:
                i2 = 192 - 137 ^ 0x32;
                break;
            default:
                i2 = 859 - 438 ^ 0x1a5;
                break;
        }
        return i2;
    }

    // XOR-decodes a block of length-prefixed strings into target, starting at startIndex
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 733 - 733; i < chars.length; i++) {
            int mask = 0;
            // Position modulo 7 selects one of seven masks, each XORed with key, and the whole
            // buffer is decoded before parsing.
            switch (i % (728 - 721)) {
                case 0:
                    mask = 0x3b7 ^ 0x6d85;
                    break;
                case 1:
                    mask = 13787 - 278 ^ 0x6;
                    break;
                case 2:
                    mask = 12516 - 969;
                    break;
                case 3:
                    mask = 65881 - 680;
                    break;
                case 4:
                    mask = 0x167 ^ 0xc47b;
                    break;
                case 5:
                    mask = 0x337 ^ 0xbc2d;
                    break;
                default:
                    mask = 21508 - 425 ^ 0x171;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int cursor = 563 - 162 ^ 0x191;
        int index = startIndex;
        // Reads a length char, then that many chars interned as one entry, until the buffer ends.
        while (cursor < chars.length) {
            char len = chars[cursor];
            cursor++;
            target[index] = new String(chars, cursor, len).intern();
            cursor += len;
            index++;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // 106 - 85 - 20 gives one slot; decodeStrings fills it from index 0.
        strings = new String[106 - 85 - (0x43 ^ 0x57)];
        decodeStrings("", (24273 - 286 ^ 0xbc) - (0x1bd ^ 0xea) ^ (184 - 3 ^ 0x68), strings, (0x135 ^ 0x69) - (478 - 449) ^ (0x38d ^ 0x2b2));
        "".toCharArray()[0xa ^ 0xd] ^= 0x317 ^ 0x59b4;
        int packed = ((30838 - 475 ^ 0x12c) << (655 - 429 ^ 0xf2)) | (19802 - 198 ^ 0x192);
    }

    public static void clears() {
    }
}
