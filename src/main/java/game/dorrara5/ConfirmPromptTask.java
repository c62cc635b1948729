/*
 * An Action that, when executed, shows a confirmation prompt with a single decoded message and
 * passes a SaveAction4 built from this task as the follow-up action. The Board2 passed to the
 * constructor is not stored. The static initializer calls Static.regClass and then cinitclone, so
 * the message table is filled when the class loads, before any instance can run.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmPromptTask implements Action {
    private static String[] decodedStrings;

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 338 - 231 ^ 0x6a;
            case 0x2:
                return 475 - 328 ^ 0x91;
            case 0x3:
                return 554 - 96 ^ 0x1c9;
            case 0x4:
                return 0x35f ^ 0x35b;
            case 0x5:
                return 649 - 644;
        }
        return 740 - 740;
    }

    public ConfirmPromptTask(Board2 board) {
    }

    public final void execute() {
        // Slot 0 is the only entry; cinitclone sizes the array to one.
        Game.showConfirm(decodedStrings[0], new SaveAction4(this));
    }

    // XOR-decodes length-prefixed strings from encoded into out, starting at offset
    private static void decodeInto(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 11213;
                    break;
                case 1:
                    mask = 63718;
                    break;
                case 2:
                    mask = 11919;
                    break;
                case 3:
                    mask = 34937;
                    break;
                case 4:
                    mask = 11981;
                    break;
                case 5:
                    mask = 53709;
                    break;
                default:
                    mask = 52450;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // If a length runs past the array, the String constructor throws, and when this is called
        // from the static initializer the class fails to load.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        Static.regClass(82);
        cinitclone();
    }

    public static void cinitclone() {
        decodedStrings = new String[1];
        decodeInto("", 13215, decodedStrings, 0);
        int seed = (10803 << 16) | 10136;
    }

    public static void clears() {
    }
}
