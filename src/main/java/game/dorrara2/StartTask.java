/*
 * Command that opens the shared InputDialog held in Game.debugMode with the first text from its
 * strings table, a SubmitTextTask built around this command, and the arguments 0, 50 and false. It
 * then makes that dialog the current screen. The public handler field keeps the MenuOpenAction2
 * given at construction, and the strings table is filled once by cinitclone when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class StartTask implements Command2 {
    public final MenuOpenAction2 handler;
    private static String[] strings;

    static {
        // Registers class id 215 with Static before decoding the one-entry table; both steps run
        // once.
        Static.regClass(215);
        cinitclone();
    }

    public StartTask(MenuOpenAction2 menuOpenAction2) {
        this.handler = menuOpenAction2;
    }

    public final void execute() {
        // The dialog is set up through show before it becomes currentScreen, so it already has its
        // prompt and callback when it is switched in.
        Game.debugMode.show(strings[0], new SubmitTextTask(this), 0, 50, false);
        InputDialog inputDialog = Game.debugMode;
        Game.currentScreen = inputDialog;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for every other input.
     */
    private static int clampIndex(int i) {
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

    // Unmasks the chars with a 7-step key cycle, then splits length-prefixed entries into strArr.
    private static void decodeStrings(String str, int key, String[] strArr, int offset) {
        char[] charArray = str.toCharArray();
        for (int pos = 0; pos < charArray.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 48992;
                    break;
                case 1:
                    mask = 7376;
                    break;
                case 2:
                    mask = 38891;
                    break;
                case 3:
                    mask = 41929;
                    break;
                case 4:
                    mask = 27923;
                    break;
                case 5:
                    mask = 10369;
                    break;
                default:
                    mask = 63064;
                    break;
            }
            // XORs each char with key ^ mask, where the mask repeats every 7 positions, so
            // position 7 reuses 48992.
            charArray[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < charArray.length) {
            // For example, unmasked chars [3, a, b, c, 2, d, e] produce "abc" at offset and "de"
            // at offset + 1; a length running past the array end makes the String constructor
            // throw.
            char length = charArray[pos];
            pos++;
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // A single slot, which is the only index execute reads; decoding uses key 18647 from slot
        // 0.
        strings = new String[1];
        decodeStrings("", 18647, strings, 0);
        "".toCharArray()[3] ^= 8894;
        int tag = (8650 << 16) | 4887;
    }

    public static void clears() {
    }
}
