/*
 * Opens the map screen for owner in layout mode 4 and titles it with the single decoded string.
 * Class loading registers the class as 76 and fills that one-entry table before any instance can
 * run.
 */
package game.dorrara7;

import h.Static;

public final class ShowInfoCommand implements Command2 {
    private GameWorld owner;
    private static String[] strings;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public ShowInfoCommand(GameWorld owner) {
        this.owner = owner;
    }

    /**
     * Matches the select command except that it passes mode 4 instead of 2.
     */
    public final void run3() {
        MapScreen.getInstance().enter(this.owner);
        MapScreen.getInstance().layoutForMode(
                (byte) 4, false);
        MapScreen.getInstance().title = strings[0];
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int mapIndexToValue(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }


    // Decrypts the packed string table in place: every char is XORed with the key and one of
    // seven position-dependent constants, then each entry is read as a length char followed by its chars.
    private static void decodeStrings(String encoded, int globalKey, String[] output, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int subKey;
            switch (i % 7) {
                case 0: subKey = 408; break;
                case 1: subKey = 53173; break;
                case 2: subKey = 48195; break;
                case 3: subKey = 2788; break;
                case 4: subKey = 30521; break;
                case 5: subKey = 14047; break;
                default: subKey = 10975; break;
            }
            // The key is globalKey ^ subKey: position 9 uses 9 % 7 = 2, so subKey 48195. XOR
            // undoes itself, so the same pass over decoded text would re-encode it.
            chars[i] ^= globalKey ^ subKey;
        }
        int readPos = 0;
        int writeIdx = startIndex;
        while (readPos < chars.length) {
            char len = chars[readPos];
            readPos++;
            // Entries are interned, so equal texts share one instance.
            output[writeIdx] = new String(chars, readPos, len).intern();
            readPos += len;
            writeIdx++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 25977, strings, 0);
        "".toCharArray()[12] ^= 303;
        int i = 89 << 16 | 32341;
    }

    public static void clears() {}
}
