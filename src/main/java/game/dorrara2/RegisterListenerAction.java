/*
 * Command that opens the shared message screen with the first lookup string and a TextSendAction
 * built around this command. It then makes that screen the current Game.popup. The static
 * initializer registers the class and runs cinitclone, which fills the single lookup string
 * execute reads.
 */
package game.dorrara2;

import c.Static;

public final class RegisterListenerAction implements Command2 {

    private static String[] lookupStrings;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public RegisterListenerAction(ItemListView view) {
    }

    public final void execute() {
        Game.messageScreen.show(RegisterListenerAction.lookupStrings[0], new TextSendAction(this), 0, 100, false);
        // The screen is set up by show before it becomes the current popup.
        Game.popup = Game.messageScreen;
    }

    private static int codeFor(int n) {
        switch (n) {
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

    /**
     * Turns packed text into strings stored in out from index start. The first pass XORs every
     * char with key and a per-position mask chosen by pos % 7. For example, position 10 takes the
     * case-3 mask because 10 % 7 == 3.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 40266;
                    break;
                case 1:
                    mask = 43376;
                    break;
                case 2:
                    mask = 4353;
                    break;
                case 3:
                    mask = 52033;
                    break;
                case 4:
                    mask = 8361;
                    break;
                case 5:
                    mask = 44354;
                    break;
                default:
                    mask = 7692;
                    break;
            }

            // XOR with key ^ mask undoes itself, so applying the same key and mask cycle twice
            // gives back the original chars.
            chars[pos] ^= key ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = start;

        // Entries are length-prefixed. A decoded run {3,'a','b','c',1,'x'} fills out[start] with
        // "abc" and out[start+1] with "x".
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // One slot, because execute reads only index 0.
        RegisterListenerAction.lookupStrings = new String[1];
        decodeStrings("", 53534, RegisterListenerAction.lookupStrings, 0);
        "".toCharArray()[9] ^= 15126;
        int seed = 0x6c22 << 16 | 0x1b7d;
    }

    public static void clears() {
    }
}
