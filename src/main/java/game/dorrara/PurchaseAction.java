/*
 * Buys the item held in an ErrorPrompt. It first checks the player's gold against the item's
 * price, and if gold is short it shows a message and stops. Otherwise it deducts the price, sends
 * a one-byte request whose send method depends on the selected slot's value, and reloads the
 * screen. The message text comes from the strings table filled by the static initializer.
 */
package game.dorrara;

import b.Static;

public final class PurchaseAction implements Action {

    private ErrorPrompt item;

    public PurchaseAction(ErrorPrompt item) {
        this.item = item;
    }

    public final void perform() {
        ErrorPrompt item = PurchaseAction.this.item;
        // Equal gold is enough: with gold 120 and price 120 the purchase proceeds and leaves 0.
        if (GameMain.display.player.gold < item.state.price) {
            GameMain.showMessage(strings[0]);
            return;
        }
        item = PurchaseAction.this.item;
        // Gold is deducted locally before the request is sent; e.g. 500 gold and a price of 120
        // leave 380.
        GameMain.display.player.gold -= item.state.price;
        // Slot value 21 sends the byte 1 through sendByteFinal, and every other value sends 1
        // through sendByteS.
        if (GameState.slots[GameState.selectedSlot] == 21) {
            PacketSender.getInstance().sendByteFinal(277 ^ 276);
        } else {
            PacketSender.getInstance().sendByteS(663 - 662 + 0);
        }
        // The screen reloads only after both the gold change and the request.
        GameMain.reloadScreen();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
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
                return 899 - 899 + 0;
        }
    }

    // Unpacks the length-prefixed strings of the encoded text into out, starting at offset.
    private static void decode(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with a table value chosen by its index modulo 7 and with key. Then
        // the first char of each record gives the length of the string after it.
        char[] chars = encoded.toCharArray();
        for (int i = 614 - 614 + 0; i < chars.length; i++) {
            char c = (char) 0;
            switch (i % (400 - 393)) {
                case 0:
                    c = (char) 34494;
                    break;
                case 1:
                    c = (char) 15430;
                    break;
                case 2:
                    c = (char) 36948;
                    break;
                case 3:
                    c = (char) 9704;
                    break;
                case 4:
                    c = (char) 46348;
                    break;
                case 5:
                    c = (char) 65394;
                    break;
                default:
                    c = (char) 2539;
            }
            chars[i] ^= c ^ key;
        }
        int i = 822 - 822 + 0;
        int m = offset;
        while (i < chars.length) {
            int j = chars[i++];
            out[m++] = new String(chars, i, j).intern();
            i += j;
        }
    }
    private static String[] strings;

    /**
     * Allocates the one-slot table that perform reads and decodes into it with key 15934.
     */
    public static void cinitclone() {
        strings = new String[1];
        decode("",
                15934, strings,
                -512);
        char[] c = "".toCharArray();
        int n = 13;
        c[n] ^= 22915;
        n = 25905;
        n <<= 16;
        n |= 4430;
    }

    public static void clears() {
    }

    static {
        // Runs cinitclone after the regClass call when the class loads.
        Static.regClass(0x6B);
        cinitclone();
    }
}
