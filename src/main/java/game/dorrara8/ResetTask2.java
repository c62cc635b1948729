/*
 * Action that resets a screen's connection to state 0, turns GameState3's global enabled flag on
 * and sets the current state's caption to a decoded string. The string table is built in the
 * static initializer, so the caption text exists before run4 can be called.
 */
package game.dorrara8;

import j.Static;

public final class ResetTask2 implements Action {
    private GameScreen2 screen;

    private static String[] strings;

    public ResetTask2(GameScreen2 touchCanvas) {
        this.screen = touchCanvas;
    }

    public final void run4() {
        // i is 0, so setState receives 0 and enabled becomes true; the connection is reset before
        // the flag and the caption change.
        int i = 0;
        this.screen.connection.setState(i);
        GameState3.enabled = i == 0;
        GameState3.getCurrent().caption = strings[0];
    }

    static {
        // Registers with Static before decoding, then fills the one-entry string table.
        Static.regClass(72);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 15009, strings, 0);
        "".toCharArray()[5] ^= 25925;
        int i = 0x57CD782F;
    }

    public static void clears() {
    }

    // XOR-decodes a blob of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // XORs each char with key ^ mask[i % 7], then splits the result into length-prefixed
        // entries stored from offset upward.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 64455;
                    break;
                case 1:
                    mask = 58619;
                    break;
                case 2:
                    mask = 17197;
                    break;
                case 3:
                    mask = 44599;
                    break;
                case 4:
                    mask = 5911;
                    break;
                case 5:
                    mask = 19704;
                    break;
                default:
                    mask = 45834;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeForIndex(int i) {
        switch (i) {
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
}
