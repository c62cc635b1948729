package game.dorrara7;

import h.Static;

public final class ShowMessageAction implements Command2 {


    public ShowMessageAction(Handler handler) {
    }

    public final void run3() {
        Game3.showMessage(messageStrings[0]);
    }

    private static String[] messageStrings;

    static {
        Static.regClass(58);
        cinitclone();
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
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

    public static void clears() {
    }

    public static void cinitclone() {
        // The array has room for one string only, so a second length-prefixed record in the input
        // would index past its end inside decodeStrings.
        messageStrings = new String[1];
        decodeStrings("", 15188, messageStrings, 0);
        "".toCharArray()[5] ^= 18688;
        int i = 1426790711;
    }

    // Unmasks the packed strings and stores them, length-prefixed, into target from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 57717;
                    break;
                case 1:
                    mask = 58208;
                    break;
                case 2:
                    mask = 12473;
                    break;
                case 3:
                    mask = 16837;
                    break;
                case 4:
                    mask = 46859;
                    break;
                case 5:
                    mask = 6279;
                    break;
                default:
                    mask = 43625;
                    break;
            }
            // The masks repeat every seven chars; for example, position 8 uses 8 % 7 = 1, the case
            // 1 mask, combined with the key.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // The first char of each record gives its length, and pos then skips over the text so
            // that the next length char is read. The loop stops when pos reaches the end of the
            // array.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

}
