package dorrara.game;

import i.Static;

public final class StartupTask implements MenuAction
{
    private static String[] decodedStrings;

    static 
    {
        Static.regClass(112);
        cinitclone();
    }

    public StartupTask(final MenuCommand menuCommand) {
    }

    public final void perform() {
        Game.started = ((606 - 606 ^ 486 + 46 - 411 + 330) != 0x0);
        SaveStore.putInt(StartupTask.decodedStrings[0], 1);
    }

    private static int decodeShift(final int code) {
        switch (code) {
            case 1: {
                return 101 - 100;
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
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its characters
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int[] keys = { 3032, 13968, 50038, 19, 35329, 87, 57578 };
            charArray[i] ^= (char)(key ^ keys[i % 7]);
        }
        int pos = 0;
        int slot = offset;
        while (pos < charArray.length) {
            final int length = charArray[pos];
            target[slot] = new String(charArray, ++pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        StartupTask.decodedStrings = new String[1];
        decodeStrings("", 16259, StartupTask.decodedStrings, 0);
        "".toCharArray()[9] ^= 29081;
        int seed = 0x3B116B54;
    }

    public static void clears() {
    }
}
