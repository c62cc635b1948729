/*
 * Reads a number typed into the game's input field and, if it is no larger than the player's
 * autoRequested limit, sends it with the session's itemId through the packet sender and then
 * refreshes the game. An empty entry does nothing. A value over the limit shows that limit between
 * the first two message fragments. A parse failure, or any exception raised while sending or
 * refreshing, shows the third message. The message table is filled during class initialization,
 * right after the class registers with Static.
 */
package dorrara.game;

import i.Static;

public final class CodeEntryAction
  implements MenuAction {

    public CodeEntryAction(GameScreen3 session) {
        this.session = session;
    }

    public final void perform() {
        String input = Game.inputField.entry.getText();
        // A blank field returns quietly here, so it never reaches the parse-error message.
        if (input.equals(""))
            return;
        try {
            int value = Integer.parseInt(input);
            // Equal to the limit is accepted: with autoRequested 5, entering 5 is sent and
            // entering 6 shows the limit message.
            if (value > Game.display.player.autoRequested) {
                Game.showMessage((new StringBuffer(messageTable[0])).append(Game.display.player.autoRequested).append(messageTable[1]).toString());
                return;
            }
            PacketSender.getInstance().sendBytePairFlush(session.itemId, value);
            Game.refresh();
            return;
        }
        catch (Exception e) {
            Game.showMessage(messageTable[2]);
        }
    }

    static  {
        Static.regClass(0x8B);
        // messageTable is filled here, so perform can index slots 0 to 2 from its first call.
        cinitclone();
    }

    private GameScreen3 session;
    private static String messageTable[];

    public static void clears() {
    }

    private static int selectorValue(int selector) {
        switch (selector) {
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

    // decodes length-prefixed strings from the enciphered text into out, starting at dest
    private static void decodeStrings(String data, int key, String out[], int dest) {
        // Each char is XORed with the key and with one of seven masks picked by its position
        // modulo 7. The decoded buffer is then read as a run of entries, each one length char
        // followed by that many chars, and each entry is interned into the next slot of out.
        char enc[] = data.toCharArray();
        for (int k = 0x203 ^ 0x203; k < enc.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 0xB2F8;
                    break;

                case 1:
                    mask = 0x3067;
                    break;

                case 2:
                    mask = 0x33AF;
                    break;

                case 3:
                    mask = 0xB30D;
                    break;

                case 4:
                    mask = 0x65D3;
                    break;

                case 5:
                    mask = 0x36FE;
                    break;

                default:
                    mask = 0x62E6;
                    break;
            }
            enc[k] = (char) (enc[k] ^ key ^ mask);
        }

        int p = 403 - 403;
        int idx = dest;
        while (p < enc.length) {
            char length = enc[p];
            p++;
            out[idx] = new String(enc, p, length).intern();
            p += length;
            idx++;
        }

    }

    public static void cinitclone() {
        // Three slots: two fragments placed around the limit and one message for bad input.
        messageTable = new String[3];
        decodeStrings("", 58863, messageTable, 0);
        "".toCharArray()[12] ^= 26396;
        int k = 0x0AAF7203;
    }

}
