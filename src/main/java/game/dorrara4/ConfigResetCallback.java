/*
 * Action that, when completed, resets the MapScreen singleton's world to the stored GameWorld,
 * sets up positions and sets the screen title from a decoded string table. The table is filled
 * once in the static initializer, after class registration, by running a masked, length-prefixed
 * string through decodeStrings. onComplete reads entry 0, so it relies on that initializer having
 * run.
 */
package game.dorrara4;

import e.Static;

public final class ConfigResetCallback implements Action {
    private GameWorld profile;

    private static String[] decodedStrings;

    static {
        Static.regClass(190);
        cinitclone();
    }

    public ConfigResetCallback(GameWorld profile) {
        this.profile = profile;
    }

    public final void onComplete() {
        MapScreen.getInstance().resetWorld(profile);

        MapScreen.getInstance().setupPositions((byte) 1, false);

        MapScreen.getInstance().title = decodedStrings[0];
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code, including 0 and negatives.
     */
    private static int lookupResetCode(int code) {
        switch (code) {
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

    // Decodes length-prefixed strings, XOR-masked with the key and a 7-step mask cycle.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 48123; break;
                case 1: mask = 44168; break;
                case 2: mask = 15143; break;
                case 3: mask = 48087; break;
                case 4: mask = 50788; break;
                case 5: mask = 34167; break;
                default: mask = 48257; break;
            }
            // XOR is its own inverse, so the same key and mask value restores each character. The
            // mask repeats every 7 positions, so index 7 uses the mask of index 0.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        int i = 0;
        // Each record is one length char followed by that many chars. idx advances once per
        // record, so out needs a slot for each record from start onward; empty input writes
        // nothing.
        for (int idx = start; i < chars.length; idx++) {
            int len = chars[i++];
            out[idx] = (new String(chars, i, len)).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[1];
        String encoded = "";
        int keyA = 62088;
        decodeStrings(encoded, keyA, decodedStrings, 0);

        char[] scratch = "".toCharArray();
        scratch[4] ^= 23451;

        int combA = 24113 << 16 | 7643;
    }

    public static void clears() {
    }
}
