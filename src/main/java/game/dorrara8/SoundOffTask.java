/*
 * Action that turns sound off and saves that choice. It sets the canvas soundOn flag to false and
 * writes 0 under the first string of a table filled when the class loads. The menu passed to the
 * constructor is not kept.
 */
package game.dorrara8;

import j.Static;

public final class SoundOffTask
implements Action {
    private static String[] stringTable;

    public SoundOffTask(MenuBuildAction2 menuBuildAction2) {
    }

    public final void run4() {
        // The constant's low bit is 1, so 1 minus 1 gives 0 and the comparison 1 == 0 yields
        // false.
        GameCanvas.soundOn = 1 == 1 - (1 & 0x4A0B6F3B);
        // The stored 0 matches the flag just cleared.
        SaveManager.writeByte(stringTable[0], 0);
    }

    private static int indexToValue(int n) {
        switch (n) {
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

    private static void decryptStrings(String data, int key, String[] table, int slot) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask = i % 7 == 0 ? 57525 : (i % 7 == 1 ? 25655 : (i % 7 == 2 ? 43515 : (i % 7 == 3 ? 10116 : (i % 7 == 4 ? 17664 : (i % 7 == 5 ? 29977 : 24257)))));
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int header = 1;
        while (pos < chars.length) {
            int length = chars[pos];
            table[slot] = new String(chars, pos + header, length).intern();
            pos += header + length;
            ++slot;
        }
    }

    /**
     * Fills the one-slot table that run4 reads as the save key; the static initializer calls it
     * right after registering the class.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        SoundOffTask.decryptStrings("", 34806, stringTable, 0);
        char[] chars = "".toCharArray();
        chars[0] ^= 21410;
        int seed = 26602 << 16 | 25226;
    }

    static {
        Static.regClass(219);
        cinitclone();
    }

    public static void clears() {
    }
}
