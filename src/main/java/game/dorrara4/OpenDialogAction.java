/*
 * Shows a confirmation prompt and, if it is accepted, runs an OpenMenuAction built from this
 * action. The prompt text is strings[0], which the static initializer prepares through
 * decodeStrings when the class loads.
 */
package game.dorrara4;

import e.Static;

public final class OpenDialogAction implements Action {

    /**
     * The Screen argument is not stored, so the action carries no state.
     */
    public OpenDialogAction(Screen screen) {
    }

    public final void perform() {
        Game.showConfirm(strings[0], new OpenMenuAction(this));
    }
    static {
        Static.regClass(205);cinitclone();

    }
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }

    /**
     * Unmasks each char with key XOR a mask picked by its position mod 7. It then reads a length
     * char followed by that many chars for each entry, filling out from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xE4FC;  break;
                case 1: mask = 0xB454;  break;
                case 2: mask = 0x29EB;  break;
                case 3: mask = 0x9C0A;  break;
                case 4: mask = 0xDB88;  break;
                case 5: mask = 0x1083;  break;
                default: mask = 0xB236;  break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 43158, strings, 0);
        "".toCharArray()[6] ^= 32337;
        int z = 0x69DB68BB;
    }
    public static void clears() {
    }
    
    
    /**
     * Sized for one prompt text.
     */
    private static String[] strings;
}
