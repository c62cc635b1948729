/*
 * Reads the debug input field, parses it as an integer, sends it through PacketSender and reports
 * the outcome with one of two messages filled in at class load. An empty field does nothing and
 * shows no message. The static initializer registers the class and runs cinitclone, so messages is
 * filled before any perform call.
 */
package game.dorrara;

import b.Static;

public final class ApplyInputAction implements Action {
    /**
     * The menu screen argument is not stored.
     */
    public ApplyInputAction(MenuScreen2 menuScreen2) {
    }

    public final void perform() {
        String text;
        if (!(text = Game.debugMode.input.getText()).equals("")) {
            try {
                PacketSender.getInstance().sendIntO(Integer.parseInt(text));
                // The index works out to 0: (678-292) is 386 and 386^386 is 0. After the success
                // message, onShow refreshes the display.
                Game.showMessage(messages[(0x3e5 ^ 0x143)-(92-49^0x10f)^(0x276^0x3f4)]);
                Game.display.onShow();
            } catch (Exception e) {
                Game.showMessage(messages[613 - 271 - (872 - 765) ^ (683 - 497 ^ 0x50)]);
            }
        }
    }

    private static int mapIndex(int code) {
        switch (code) {
            case 1:  return 502 - 118 ^ 0x181;
            case 2:  return 872 - 370 ^ 0x1f4;
            case 3:  return 458 - 427 ^ 0x1c;
            case 4:  return 909 - 476 ^ 0x1b5;
            case 5:  return 0x30d ^ 0x308;
            default: return 510 - 316 ^ 0xc2;
        }
    }

    /**
     * Holds two slots that cinitclone fills through decodeInto.
     */
    private static String[] messages;

    static {
        Static.regClass(56);
        cinitclone();
    }

    // XOR-decodes length-prefixed strings from obj into out, starting at posB
    private static void decodeInto(String obj, int value, String[] out, int posB) {
        // Each char is XORed with value and with one of seven keys, chosen by its position modulo
        // 7. The decoded chars are then read as records, each made of a length char followed by
        // that many chars, and each record is interned into consecutive slots of out from posB.
        // out must have room for every record.
        char[] chars = obj.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mo;
            switch (i % 7) {
                case 0:  mo = 0x70c9; break;
                case 1:  mo = 0xfb4f; break;
                case 2:  mo = 0x2fc2; break;
                case 3:  mo = 0xa5e2; break;
                case 4:  mo = 0xa573; break;
                case 5:  mo = 0xacd0; break;
                default: mo = 0x3d76; break;
            }
            chars[i] ^= value ^ mo;
        }
        int pos = 0;
        while (pos < chars.length) {
            char c = chars[pos];
            pos++;
            out[posB] = new String(chars, pos, c).intern();
            pos += c;
            posB++;
        }
    }

    public static void cinitclone() {
        messages = new String[2];
        decodeInto("", 34274, messages, 0);
        "".toCharArray()[14] ^= 0x4771;
        int mask = (0x9d5 << 16) | 21380;
    }

    public static void clears() {}
}
