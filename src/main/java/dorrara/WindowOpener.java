/*
 * A menu action that opens the shared window Game.debugMode with a title from its string table, a
 * PurchaseCommand2 bound to this action, and the fixed arguments 3, 10 and true. It then makes
 * that window the active one. The string table is filled once, in the static initializer, by
 * XOR-decoding length-prefixed entries.
 */
package dorrara;

import unnamed.Static;

public final class WindowOpener implements Action {
    /**
     * The screen this action belongs to. run5 passes this action, not the screen, to
     * PurchaseCommand2.
     */
    public final GameMenuScreen owner;
    private static String[] cStrings;

    static {
        Static.regClass(253);
        cinitclone();
    }

    public WindowOpener(GameMenuScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        Game.debugMode.open(cStrings[0], new PurchaseCommand2(this), 3, 10, true);
        // Set after open, so the window is already set up when it becomes the active window.
        Game.activeWindow = Game.debugMode;
    }

    private static int smallIndex(int i) {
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

    /**
     * XORs each char with key ^ a mask picked by position mod 7, then reads entries made of a
     * length char followed by that many chars into out from offset.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 2736;
                    break;
                case 1:
                    mask = 2497;
                    break;
                case 2:
                    mask = 28827;
                    break;
                case 3:
                    mask = 48568;
                    break;
                case 4:
                    mask = 31163;
                    break;
                case 5:
                    mask = 40790;
                    break;
                default:
                    mask = 15463;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    /**
     * Sets up the one-slot string table used for the window title in run5.
     */
    public static void cinitclone() {
        cStrings = new String[1];
        decodeStrings("", 15900, cStrings, 0);
        "".toCharArray()[8] ^= 25695;
        int seed = 0xE9A << 16 | 0x62F8;
    }

    public static void clears() {}
}
