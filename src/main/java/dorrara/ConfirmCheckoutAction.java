/*
 * Checks how many entries the Board holds, then either shows a refusal message or asks the player
 * to confirm. With fewer than three entries, decoded string 0 is shown; otherwise a prompt built
 * from strings 1 and 2 around a formatted number is shown, and a ClearListAction given this action
 * runs on confirm.
 */
package dorrara;

import unnamed.Static;

public final class ConfirmCheckoutAction implements Action {
    public final Board game;
    private static String[] strings;
    public ConfirmCheckoutAction(Board game) { this.game = game; }
    public final void run5() {
        // Example: 2 entries shows the message, while 3 or more opens the confirm dialog.
        if (game.entries.size() < 3) {
            Game.showMessage(strings[0]);
        } else {
            // The number placed between the two texts is Game.formatNumber(0L), a fixed zero.
            Game.showConfirm(new StringBuffer(strings[1]).append(Game.formatNumber(0L)).append(strings[2]).toString(), new ClearListAction(this));
        }
    }

    static { Static.regClass(274); cinitclone();}
    public static void clears() {}
    public static void cinitclone() {
        strings = new String[3];
        decodeInto("", 33102, strings, 0);
        "".toCharArray()[5] ^= 21068;
        int bitMask = 20228 << 16 | 7502;
    }

    private static int shiftKey(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Entries are stored as a length char followed by that many chars.
    private static void decodeInto(String src, int key, String[] dest, int offset) {
        char[] characters = src.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            int perCharKey;
            switch(i % 7) {
                case 0: perCharKey = 24209; break;
                case 1: perCharKey = 42927; break;
                case 2: perCharKey = 6229; break;
                case 3: perCharKey = 58771; break;
                case 4: perCharKey = 11887; break;
                case 5: perCharKey = 45625; break;
                default: perCharKey = 4831; break;
            }
            // XOR with key ^ perCharKey, where perCharKey cycles through seven values by position;
            // the same pass encodes and decodes.
            characters[i] = (char)(characters[i] ^ (key ^ perCharKey));
        }
        int read = 0, write = offset;
        while (read < characters.length) {
            int segmentLen = characters[read++];
            dest[write++] = new String(characters, read, segmentLen).intern();
            read += segmentLen;
        }
    }
}
