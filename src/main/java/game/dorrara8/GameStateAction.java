/*
 * Guards leaving the world map. run4 shows a message from the class's string table while
 * WorldMapScreen.allVisited reports false for the screen. Otherwise, on the first call it builds
 * the path and sets the waiting and exiting flags, and later calls do nothing.
 */
package game.dorrara8;

import j.Static;

public final class GameStateAction implements Action {

    /**
     * Screen whose flags run4 reads and sets; it is fixed at construction.
     */
    private WorldMapScreen state;
    /**
     * One-entry table filled in the static initializer; slot 0 holds the message shown when the
     * visit check fails.
     */
    private static String[] strings;

    public GameStateAction(WorldMapScreen state) {
        this.state = state;
    }

    @Override
    public final void run4() {
        // Unvisited places only produce the message; the screen's flags stay unchanged.
        if (!WorldMapScreen.allVisited(state)) {
            GameCanvas.showMessage(strings[0x0]);
            return;
        }
        if (WorldMapScreen.allVisited(state)) {
            // exiting acts as a once-only latch: a second run4 after the path was built does not
            // rebuild it.
            if (!state.exiting) {
                // The path is built before both flags are set, so it exists by the time exiting
                // and waiting are true.
                WorldMapScreen.buildPath(state);
                state.waiting = true;
                state.exiting = true;
            }
        }
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }

    // Decodes length-prefixed strings from msg into dst, starting at offset.
    private static void debugInfo(String msg, int val, String[] dst, int offset) {
        char[] chars = msg.toCharArray();
        for (int _i = 0x0; _i < chars.length; _i++) {
            int x = 0;
            switch (_i % 7) {
                case 0:
                    x = 0xe6bc;
                    break;
                case 1:
                    x = 0xf8cb;
                    break;
                case 2:
                    x = 0xa23e;
                    break;
                case 3:
                    x = 0x7c3f;
                    break;
                case 4:
                    x = 0xbe9c;
                    break;
                case 5:
                    x = 0xc4d3;
                    break;
                default:
                    x = 0x2b09;
                    break;
            }
            // Same masking as the other tables: val XOR a per-position key, cycling every 7 chars.
            chars[_i] ^= (val ^ x);
        }
        // Reads length-prefixed records into dst starting at offset; dst needs one slot per
        // record.
        for (int de = 0x0, idx = offset; de < chars.length;) {
            int l = chars[de++];
            dst[idx++] = new String(chars, de, l).intern();
            de += l;
        }
    }

    public static void cinitclone() {
        strings = new String[0x1];
        debugInfo("", 0x8a02, strings, 0x0);
        "".toCharArray()[0xf] ^= 0x2735;
        int na = 0x7e1556b1;
    }

    public static void clears() {
    }

    static {
        // Registers under id 0x26 before filling strings, so the message is ready for the first
        // run4.
        Static.regClass(0x26);
        cinitclone();
    }
}
