package game.dorrara3;

import d.Static;

public final class SelectAction5 implements Action {

    static {
        Static.regClass(195);
        cinitclone();
    }

    public SelectAction5(BoardScreen inst){
        owner = inst;
    }

    public final void execute(){

        // A cursor outside 0 to size minus 1, such as -1 or items.size(), makes the action do
        // nothing, not even show a message.
        if (BoardScreen.cursor < BoardScreen.items.size() && BoardScreen.cursor >= 0) {
            DrawableItem item = (DrawableItem)BoardScreen.items.elementAt(BoardScreen.cursor);
            if (item.layer == 1) {
                // The screen is shown before its overlay, heading and paused fields are set, so
                // the values are in place once execute returns rather than at the show call.
                RadarScreen.getInstance().show();
                RadarScreen.getInstance().overlay = owner.overlay;
                RadarScreen.getInstance().heading = 90;
                RadarScreen.getInstance().paused = false;
            }else {
                Game2.showMessage(strings[0]);
            }
        }
    }

    private static int getIndexValue(int pValue) {
        switch (pValue) {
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

    // Decrypts the packed data into length-prefixed strings stored from the given offset.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x29b8;
                    break;
                case 1:
                    mask = 0x1064;
                    break;
                case 2:
                    mask = 0xb24d;
                    break;
                case 3:
                    mask = 0x53a9;
                    break;
                case 4:
                    mask = 0x938c;
                    break;
                case 5:
                    mask = 0x12c2;
                    break;
                default:
                    mask = 0x60b4;
                    break;
            }
            // XOR with key ^ mask is its own inverse: applying it twice gives the original
            // character back.
            chars[pos] ^= key ^ mask;
        }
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
        decode("", 0xeed3, strings, 0);
        "".toCharArray()[4] ^= 0x6dee;
        int i = 22417 << 16 | 23329;
    }

    public static void clears() {}

    private BoardScreen owner;
    private static String[] strings;
}
