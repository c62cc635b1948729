package game.dorrara7;

import h.Static;

public final class ResetBufferAction implements Command2 {


    public ResetBufferAction(GameWorld world) {
    }

    public final void run3() {
        Game3.showWaiting();

        try {
            // The new array starts all zero, so nothing from the old grid carries over. A negative
            // map size throws here and is caught below, which leaves index unchanged.
            GameWorld.passGrid = new byte[MapData.width][MapData.height];
            GameWorld.index = 2;
        } catch (Exception e) {
            (new StringBuffer(bufferStrings[0])).append(e.toString()).toString();
        }

        // This runs after the try either way, so the indicator is cleared even when the allocation
        // fails.
        Game3.hideWaiting();
    }

    private static String[] bufferStrings;

    static {
        Static.regClass(59);
        cinitclone();
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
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

    public static void clears() {
    }

    public static void cinitclone() {
        bufferStrings = new String[1];
        decodeStrings("", 48199, bufferStrings, 0);
        "".toCharArray()[13] ^= 988;
        int i = 2042574755;
    }

    // Unmasks the packed strings and stores them, length-prefixed, into target from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 22551;
                    break;
                case 1:
                    mask = 2492;
                    break;
                case 2:
                    mask = 63352;
                    break;
                case 3:
                    mask = 53804;
                    break;
                case 4:
                    mask = 44044;
                    break;
                case 5:
                    mask = 24175;
                    break;
                default:
                    mask = 58501;
                    break;
            }
            // The mask cycles by position modulo 7; for example, position 9 uses the case 2 mask.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each record is one length char followed by that many chars, so a record of length n
            // takes n+1 chars. The target array needs a slot for every record from offset on.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

}
