package game.dorrara6;

import g.Static;

public final class RegisterHandlerAction implements Action {
    private static String[] strings;

    static {
        Static.regClass(160);
        cinitclone();
    }

    public RegisterHandlerAction(ListOwner a) {
    }

    public final void run2() {
        Game.textPopup.open(strings[0], new ChatSender(this), 0, 100, false);
        // The popup is assigned to activePopup only after open has configured it.
        Popup popup = Game.activePopup = Game.textPopup;
    }

    // Decodes length-prefixed entries from the packed text into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles through seven values by position modulo 7; each char is XORed with
            // both the mask and the key.
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // The first decoded char of each entry gives its length; the text follows, and the
            // loop advances past it to the next length char.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The array has room for exactly one entry, since decodeStrings writes one slot for each
        // length-prefixed entry, starting at index 0.
        strings = new String[1];
        decodeStrings("", 53534, strings, 0);
        "".toCharArray()[9] ^= 15126;
        int packed = 0x6C221B7D;
    }

    public static void clears() {
    }
}
