/*
 * Handles one exit step on a MapScreen. run2 clears the screen's cursor, sends it a key press with
 * the current mode when a mode or slot is active, and does this between beginUpdate and endUpdate
 * on the shared display. It then sends a network message with the code -500 and refreshes the
 * screen and its occupied tiles. Class loading registers id 222 with Static and fills the one-slot
 * strings table.
 */
package game.dorrara6;

import g.Static;

public final class ExitTask implements Action {

    /**
     * Screen whose cursor, mode, slot and network run2 reads and changes.
     */
    private MapScreen engine;

    public ExitTask(MapScreen engine) {
        this.engine = engine;
    }

    @Override
    public final void run2() {
        Game.display.beginUpdate();
        engine.cursor = null;
        // Key handling runs only when mode or activeSlot differs from -1; with both at -1 only the
        // cursor is cleared.
        if (engine.mode != -1 || engine.activeSlot != -1) {
            engine.onKeyPressed(engine.mode);
            new StringBuffer(strings[0]).append(engine.mode).toString();
        }
        Game.display.endUpdate();
        engine.network.send(-500, 0, 0);
        // Any exception here is dropped, so if refreshScreen throws, markOccupiedTiles is skipped
        // and run2 still returns normally.
        try {
            MapScreen.refreshScreen(engine);
            engine.markOccupiedTiles();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other index, including 0 and negatives.
     */
    private static int decodeValue(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes length-prefixed strings into the array, starting at the given slot.
    private static void decodeStrings(String encoded, int bitsShift, String[] strings, int lengthDiff) {
        char[] data = encoded.toCharArray();
        // Each char is XORed with bitsShift and one of seven masks picked by pos % 7, so position
        // 8 reuses the mask of position 1.
        for (int pos = 0; pos < data.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 28265;
                    break;
                case 1:
                    mask = 43014;
                    break;
                case 2:
                    mask = 47964;
                    break;
                case 3:
                    mask = 53908;
                    break;
                case 4:
                    mask = 38667;
                    break;
                case 5:
                    mask = 6865;
                    break;
                default:
                    mask = 63480;
                    break;
            }
            data[pos] = (char) (data[pos] ^ bitsShift ^ mask);
        }
        int currentPos = 0;
        int stringIdx = lengthDiff;
        // Records fill consecutive slots from lengthDiff, so the array needs one slot per record.
        while (currentPos < data.length) {
            int length = data[currentPos++];
            strings[stringIdx++] = new String(data, currentPos, length).intern();
            currentPos += length;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(222);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot, read by run2 as strings[0].
        strings = new String[1];
        decodeStrings("", 6081, strings, 0);
        "".toCharArray()[20] ^= 0x634D;
        int seed = 0x7A31 << 16 | 8504;
    }

    public static void clears() {
    }
}
