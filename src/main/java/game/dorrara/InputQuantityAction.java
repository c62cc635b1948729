/*
 * Reads a quantity from Game.inputPanel's text field. When it is within
 * player.autoAttackRequested, it sends the quantity with the shop screen's posY through
 * PacketSender and refreshes. Over the limit, it shows an error naming the limit, and input that
 * does not parse shows a fixed error. Its three message strings are set up by the static
 * initializer through cinitclone.
 */
package game.dorrara;

import b.Static;

public final class InputQuantityAction
implements Action {
    private Screen shop;
    private static String[] strings;

    static {
        Static.regClass(186);
        cinitclone();
    }

    public InputQuantityAction(Screen screen) {
        this.shop = screen;
    }

    public final void execute() {
        String string;
        // An empty field returns silently. Without this check, parseInt would throw and the user
        // would see the strings[2] error instead.
        if ((string = Game.inputPanel.textField.getText()).equals("")) {
            return;
        }
        try {
            int amount;
            // Only the upper bound is compared, and the test is strictly greater-than: with a
            // limit of 10, 10 is sent and 11 is refused.
            if ((amount = Integer.parseInt(string)) > Game.display.player.autoAttackRequested) {
                // The second index is 65 ^ 64 = 1, so the message reads strings[0], the limit,
                // strings[1].
                Game.showError(new StringBuffer(strings[0]).append(Game.display.player.autoAttackRequested).append(strings[774 - 709 ^ (684 - 359 ^ 261)]).toString());
                return;
            }
            // The screen's posY goes as the first field and the parsed amount as the second.
            // Sending happens before the refresh.
            PacketSender.getInstance().sendByteShortK(this.shop.posY, amount);
            Game.refreshScreen();
        }
        catch (Exception e) {
            // Reached for text that is not numeric, such as letters, or for a number outside the
            // int range.
            Game.showError(strings[2]);
        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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

    // Unmasks the packed string table; each entry is stored as a length char followed by its chars.
    private static void decodeInto(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 44713;
                    break;
                case 1:
                    mask = 4898;
                    break;
                case 2:
                    mask = 35647;
                    break;
                case 3:
                    mask = 46527;
                    break;
                case 4:
                    mask = 15566;
                    break;
                case 5:
                    mask = 63860;
                    break;
                default:
                    mask = 10391;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        InputQuantityAction.strings = new String[3];
        // Fills the three-slot table from index 0.
        InputQuantityAction.decodeInto("", 11018, InputQuantityAction.strings, 0);
        ""
                .toCharArray()[595 - 381 ^ 217] ^= 18364;
        int i = 31176 << 16 | 10003;
    }

    public static void clears() {
    }
}
