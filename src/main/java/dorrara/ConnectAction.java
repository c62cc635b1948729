/*
 * Action on a Board2 that closes the board's menu, sends the local player's id through the
 * display's command sender, then sets the board's popup to a Widget whose command is a
 * ResetCommand2 built around this action. The popup's text comes from a static string table, which
 * the static initializer registers and fills before any instance runs.
 */
package dorrara;

import unnamed.Static;

public final class ConnectAction implements Action {

    /**
     * The parent board.
     */
    private Board2 owner;

    public ConnectAction(Board2 a) {
        this.owner = a;
    }

    /**
     * Executes the connect logic.
     */
    public final void run5() {
        owner.closeMenu();
        Game.display.commandSender.sendPlayerId((int) Game.display.player.localPlayerId);
        // The index expression reduces to 81 - 22 ^ 59 = 0, so the popup shows the table's first
        // entry.
        owner.popupWidget = new Widget(strings[480 - 399 - (530 - 182 ^ 0x14a) ^ (0x322 ^ 0x319)], new ResetCommand2(this));
    }

    private static int lookupConnectCode(int b) {
        switch (b) {
            case 1:
                return 0xc5 ^ 0xc4;

            case 2:
                return 0x279 ^ 0x27b;

            case 3:
                return 0x350 ^ 0x353;

            case 4:
                return 360 - 356;

            case 5:
                return 471 - 13 ^ 0x1cf;

            default:
                return 0xf ^ 0xf;
        }
    }

    /**
     * Strings array for UI text.
     */
    private static String[] strings;

    static {
        // Registration happens first, then cinitclone assigns strings during class initialisation,
        // before run5 can index it.
        Static.regClass(265);
        cinitclone();
    }

    /**
     * Decodes str in place. Each char is XORed with key and with one of seven values picked by its
     * position modulo 7. The result is then read as runs of a length char followed by that many
     * chars, and each run is interned into res starting at off.
     */
    private static void unpackStrings(String str, int key, String[] res, int off) {
        char[] ch = str.toCharArray();
        for (int i = 828 - 455 ^ 0x175; i < ch.length; i++) {
            int k;
            switch (i % (812 - 805)) {
                case 0:
                    k = 34241 - 562;
                    break;
                case 1:
                    k = 49040 - 389;
                    break;
                case 2:
                    k = 0x181 ^ 0x4890;
                    break;
                case 3:
                    k = 7542 - 57;
                    break;
                case 4:
                    k = 16294 - 518;
                    break;
                case 5:
                    k = 36955 - 284 ^ 0x7c;
                    break;
                default:
                    k = 0x281 ^ 0xd06c;
            }
            ch[i] ^= key ^ k;
        }
        for (int i = 0x4a ^ 0x4a, idx = off; i < ch.length; idx++) {
            int len = ch[i++];
            res[idx] = new String(ch, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // The size expression is 461 ^ 460, which gives a one-entry table.
        strings = new String[739 - 62 - (778 - 562) ^ (0x2c3 ^ 0x30f)];
        unpackStrings("", 47067 - 505 - (0x17a ^ 0x4d) ^ 975 - 768, strings, 0x11e ^ 0x284 ^ (0xd6 ^ 0x34c));
        "".toCharArray()[288 - 277] ^= 30439 - 294;
        int temp = (0x2be ^ 0x2878) << (0x123 ^ 0x133) | 28695 - 112;
    }

    public static void clears() {
    }
}
