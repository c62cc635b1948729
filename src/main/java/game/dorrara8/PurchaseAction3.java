/*
 * Turns a typed quantity into a purchase request. It prices the item as count times amount and
 * checks that cost against one of two player balances, chosen by the item's extra flag. It then
 * either places a refusal text on the board or asks the player to confirm. Buying is left to a
 * BuyItemCommand that carries this action, the source object, the slot, the amount and the item.
 * Messages come from a static table filled at class load.
 */
package game.dorrara8;

import j.Static;

public final class PurchaseAction3 implements Action {
    public final ItemList position;
    private final ObjectData item;
    private final ObjectData source;
    private final int slot;
    private static String[] strings;

    static { Static.regClass(183); cinitclone(); }
    public PurchaseAction3(ItemList position, ObjectData item, ObjectData source, int slot) {
        this.position = position;
        this.item = item;
        this.source = source;
        this.slot = slot;
    }

    public final void run4() {
        try {
            final int amount = Integer.parseInt(GameCanvas.inputScreen.field.getText());
            // Negative amounts return silently; zero passes the check and costs nothing.
            if (amount < 0) {
                return;
            }
            // extra 0 is checked against baseX and extra 1 against tileOffsetX; any other extra
            // skips the check. E.g. count 40 and amount 3 give 120, which is refused when baseX is
            // 100.
            if (this.item.extra == 0 && this.item.count * amount > GameCanvas.display.player.baseX || this.item.extra == 1 && this.item.count * amount > GameCanvas.display.player.tileOffsetX) {
                // Places the text at the column and row of cell mapWidth in a grid engine cells
                // wide, 18 units per cell; e.g. mapWidth 23 with engine 5 gives x 54, y 72.
                Board.placeItem(this.position.board, PurchaseAction3.strings[0], this.position.board.mapWidth % this.position.board.engine * 18, this.position.board.mapWidth / this.position.board.engine * 18);
                return;
            }
            // Any extra other than 0 picks the second unit text, so this matches the two checked
            // cases only for extra 0 and 1.
            GameCanvas.showConfirm(new StringBuffer(PurchaseAction3.strings[1]).append(amount).append(PurchaseAction3.strings[2]).append(this.item.name).append(PurchaseAction3.strings[3]).append(this.item.count * amount).append((this.item.extra == 0) ? PurchaseAction3.strings[4] : PurchaseAction3.strings[5]).append(PurchaseAction3.strings[6]).toString(), new BuyItemCommand(this, this.source, this.slot, amount, this.item));
        }
        catch (Exception e) {
            // Reached on non-numeric input, or when engine is 0 and the division throws.
            GameCanvas.showError(PurchaseAction3.strings[7]);
        }
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0x582e; break;
                case 1: mask = 0x3396; break;
                case 2: mask = 0x3154; break;
                case 3: mask = 0x2da5; break;
                case 4: mask = 0xeba3; break;
                case 5: mask = 0xe056; break;
                case 6: mask = 0xb84a; break;
                default: mask = 0; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int i = 0;
        int idx = offset;
        while (i < chars.length) {
            int len = (int)(chars[i++] ^ 0);
            String s = new String(chars, i, len).intern();
            out[idx] = s;
            i += len;
            ++idx;
        }
    }
    public static void cinitclone() {
        strings = new String[8];
        decodeStrings("", 3925, strings, 0);
        "".toCharArray()[4] ^= 23647;
        int key = 0x11a9488d;
    }
    public static void clears() {}
}
