/*
 * Opens the map screen for owner in layout mode 2 and titles it with the single decoded string.
 * Class loading registers the class as 75 and fills that one-entry table, so it is ready before
 * run3 can be called on any instance.
 */
package game.dorrara7;

import h.Static;

public final class SelectCommand implements Command2 {
    private GameWorld owner;
    private static String[] strings;

    static {
        Static.regClass(75);
        cinitclone();
    }

    public SelectCommand(GameWorld owner) {
        this.owner = owner;
    }

    /**
     * Matches the info command except that it passes mode 2 instead of 4.
     */
    public final void run3() {
        MapScreen.getInstance().enter(this.owner);
        MapScreen.getInstance().layoutForMode(
                (byte) 2, false);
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
                case 0: subKey = 10483; break;
                case 1: subKey = 39962; break;
                case 2: subKey = 61479; break;
                case 3: subKey = 20098; break;
                case 4: subKey = 20451; break;
                case 5: subKey = 39069; break;
                default: subKey = 35798; break;
            }
            // The key is globalKey ^ subKey: position 9 uses 9 % 7 = 2, so subKey 61479. XOR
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
        decodeStrings("", 6420, strings, 0);
        "".toCharArray()[7] ^= 11692;
        int i = 6438 << 16 | 12602;
    }

    public static void clears() {}
}
