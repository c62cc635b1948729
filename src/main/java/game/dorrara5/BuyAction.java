/*
 * Handles buying the product held by an ExitConfirmAction. The player's gold is compared with the
 * host's buffStartTimes value, which serves as the price. If gold is short, a message from the
 * decoded string table is shown. Otherwise the price is subtracted, byte 1 is sent through
 * MessageSender and the menu closes. The string table is filled once in the static initializer, so
 * it is ready before any instance can run execute.
 */
package game.dorrara5;

import f.Static;

public final class BuyAction implements Action {
    private ExitConfirmAction product;

    /**
     * Holds one decoded entry, which cinitclone fills when the class loads; strings[0] is the text
     * shown when gold is short.
     */
    private static String[] strings;

    public BuyAction(ExitConfirmAction product) {
        super();
        this.product = product;
    }

    public final void execute() {
        // The price is widened to long before the compare, so gold equal to the price passes: with
        // gold 100 and a price of 100, the purchase goes through and leaves 0.
        if (Game.display.player.gold < (long) ((ExitConfirmAction) this.product).host.buffStartTimes) {
            Game.showMessage((strings[0]));
        } else {
            // Gold is reduced on the client before the request is sent.
            Game.display.player.gold -= (long) ((ExitConfirmAction) this.product).host.buffStartTimes;
             // When the active Board2 mode is 21 the byte is sent with an immediate flush, and in
             // any other mode it goes through sendByteS.
             if (Board2.modes[Board2.modeIndex] == 21) {
                MessageSender.getInstance().sendByteWithFlush(1);
            } else {
                MessageSender.getInstance().sendByteS(1);
            }
            // The menu closes only after a purchase; a refused purchase leaves it open.
            Game.closeMenu();
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven characters and is combined with the per-class key.
            switch (pos % 7) {
                case 0:
                    mask = 34494;
                    break;
                case 1:
                    mask = 15430;
                    break;
                case 2:
                    mask = 36948;
                    break;
                case 3:
                    mask = 9704;
                    break;
                case 4:
                    mask = 46348;
                    break;
                case 5:
                    mask = 65394;
                    break;
                default:
                    mask = 2539;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each entry is interned and stored in consecutive slots starting at offset.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 15934, strings, -512);
    }

    public static void clears(){}
    static {
        // Registers the class under id 107, then builds the string table.
        Static.regClass(107);
        cinitclone();
    }
}
