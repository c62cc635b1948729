/*
 * Handles a buy request for the item at the board's posY row. perform checks trade state, then
 * compares the character's money against a price from Constants.priceOf, and only sends the buy
 * packet when both checks pass. Its messages come from a string table that class initialisation
 * fills.
 */
package dorrara;

import unnamed.Static;

public final class BuyAction implements Action {
    private Board board;

    static {
        Static.regClass(1);
        // The strings field has no initializer, so this call fills the table before any perform
        // reads it, and nothing later in class setup overwrites it.
        cinitclone();
    }
    
    public BuyAction(Board board) {
        this.board = board;
    }

    public final void perform() {
        // A tradeState of 0 stops the purchase before the price is checked, and no packet is sent.
        if (Game.display.character.tradeState == 0) {
            Game.showMessage(strings[0]);
            return;
        }
        // The price depends on both the row and that row's entry in AnimatedActor.byteData. Money
        // equal to the price passes, and only a strictly smaller amount is refused.
        if (Game.display.character.money < Constants.priceOf(board.posY, AnimatedActor.byteData[board.posY])) {
            Game.showMessage(strings[1]);
            return;
        }
        PacketSender.getInstance().sendBuyItem(board.posY);
        // The notice is shown as soon as the request is handed to the sender, without waiting for
        // any reply.
        Game.showNotice(strings[2], true);
    }

    private static int buyKey(int i) {
        switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

    // Unmasks the packed table (XOR key per position mod 7), then splits it into length-prefixed strings.
    private static void decodeStrings(String strs, int key, String[] arr, int idx) {
        int t = 0;
        char[] arr_c = strs.toCharArray();
        for (t = 0; t < arr_c.length; t++) {
            int xor;
            switch (t % 7) {
            case 0: xor = 0xeebc; break;
            case 1: xor = 0x8aba; break;
            case 2: xor = 0xb27d; break;
            case 3: xor = 0x96fd; break;
            case 4: xor = 0x8cc8; break;
            case 5: xor = 0xd80; break;
            default: xor = 0xa396; break;
            }
            arr_c[t] ^= key ^ xor;
        }
        int i;
        int count;
        t = i = 0;
        count = idx;
        // Each record is one length char followed by that many chars. For example, unmasked chars
        // {2,'a','b',1,'c'} store "ab" at idx and "c" at idx+1. arr must have room for every
        // record, or the store throws.
        while (i < arr_c.length) {
            int dest_idx = count;
            int len = arr_c[i++];
            arr[dest_idx] = new String(arr_c, i, len).intern();
            i += len;
            count ++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 1200, strings, 0);
        "".toCharArray()[8] ^= 0x4b7d;
        int mask = 0x46b3 << 16 | 15387;
    }

    public static void clears() {
    }

    private static String[] strings;
}
