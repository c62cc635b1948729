/*
 * An Action that, when performed, sets Game.enabled to true and saves the value 1 through
 * SaveManager under the key strings[0]. That single string is filled by cinitclone when the class
 * loads, and the constructor ignores its argument.
 */
package game.dorrara;

import b.Static;

public final class StartupLauncher implements Action {
    private static String[] strings;

    public StartupLauncher(MenuAction5 confirm) {
    }

    @Override
    public final void perform() {
        // 430 != 0 always yields true, so this always switches the flag on.
        Game.enabled = 430 != 0;
        // The flag is set before saving, so the save runs with the flag already on.
        SaveManager.save(strings[0], 1);
    }
    /**
     * Returns the index for 1 to 5 and 0 otherwise, e.g. 4 gives 4 and 0 gives 0.
     */
    private static int selectFlag(int index) {
        switch (index) {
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

    // Unmasks the data with a 7-entry XOR key, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String data, int seed, String[] out, int offset) {
        char[] chars = data
                .toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 3032;
                    break;
                case 1:
                    mask = 13968;
                    break;
                case 2:
                    mask = 50038;
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 35329;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 57578;
                    break;
            }
            chars[i] = (char) (chars[i]
                    ^ (seed ^ mask));
        }
        // Each length char comes just before the chars of its string.
        int i2 = 0;
        int outIndex = offset;
        while (i2 < chars.length) {
            char len = chars[i2++];
            out[outIndex++] = new String(chars, i2, len)
                    .intern();
            i2 += len;
        }
    }

    static {
        // Runs cinitclone at class load, so strings[0] exists before perform reads it.
        Static.regClass(0x70);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot, matching the single strings[0] read in perform.
        strings = new String[1];
        decodeStrings(
                "",
                16259,
                strings,
                0);
        "".toCharArray()[9] ^= 29081;
        int i = 0x3B116B54;
    }

    public static void clears() {
    }
}
