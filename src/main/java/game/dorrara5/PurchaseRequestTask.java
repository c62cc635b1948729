/*
 * Validates a purchase quantity typed into the shared text field. If the player can afford it,
 * asks for confirmation, attaching a PurchaseTask that performs the purchase. The priced item's
 * rarity selects the balance: 0 checks player.gold and 1 checks player.gridOriginX. The village,
 * target item and base amount are passed on to PurchaseTask unchanged, and the village's cell is
 * where the refusal tip is drawn.
 */
package game.dorrara5;

public final class PurchaseRequestTask implements Action {

    private static String[] strings;

    static {
        f.Static.regClass(29);
        cinitclone();
    }

    public PurchaseRequestTask(TileMoveAction village, ItemTemplate pricedItem, ItemTemplate targetItem, int baseAmount) {
        this.village = village;
        this.pricedItem = pricedItem;
        this.targetItem = targetItem;
        this.baseAmount = baseAmount;
    }

    // reads the quantity input, ignores negative values, checks that the player can
    // pay for it and asks for confirmation of the purchase
    public final void execute() {
        try {
            // Non-numeric or empty text makes parseInt throw. The catch below turns that, like any
            // other exception raised in the block, into the strings[7] message.
            int quantity = Integer.parseInt(Game.context.textField.getText());
            // A negative quantity returns with no message. Zero passes and leads to a confirmation
            // with a total of 0.
            if (quantity < 0) {
                return;
            }
            // The cost is count * quantity in int arithmetic, so count 25 and quantity 4 need 100.
            // A rarity other than 0 or 1 matches neither test and is never refused here.
            if ((pricedItem.rarity == 0 && pricedItem.count * quantity > Game.display.player.gold) || (pricedItem.rarity == 1 && pricedItem.count * quantity > Game.display.player.gridOriginX)) {
                // The tip is placed on an 18-unit grid at the cursor's cell: cursor 7 with 5
                // columns gives x = 2*18 = 36 and y = 1*18 = 18.
                Board.showTip(village.cell, strings[0], village.cell.cursor % village.cell.columns * 18, village.cell.cursor / village.cell.columns * 18);
                return;
            }
            // The prompt joins decoded strings around the quantity, item name and total, with
            // strings[4] or strings[5] chosen by rarity. Nothing is deducted until the confirmed
            // PurchaseTask runs.
            Game.showConfirm((new StringBuffer()).append(strings[1]).append(quantity).append(strings[2]).append(pricedItem.name).append(strings[3]).append(pricedItem.count * quantity).append(pricedItem.rarity == 0 ? strings[4] : strings[5]).append(strings[6]).toString(), new PurchaseTask(this, targetItem, baseAmount, quantity, pricedItem));
        } catch (Exception exception) {
            Game.showMessage(strings[7]);
        }
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectDelay(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // unmasks the packed string and splits it into length-prefixed entries of out
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        // Each char is unmasked by XOR with xorKey and a mask chosen by k % 7. The result is then
        // split into length-prefixed records, one per slot of out.
        char[] data = s.toCharArray();
        for (int k = 0; k < data.length; k++) {
            int cyclicMask;
            switch (k % 7) {
                case 0: cyclicMask = 0x69c9; break;
                case 1: cyclicMask = 0x5ab7; break;
                case 2: cyclicMask = 0xbcc4; break;
                case 3: cyclicMask = 0x6048; break;
                case 4: cyclicMask = 0x115f; break;
                case 5: cyclicMask = 0x84e7; break;
                default: cyclicMask = 0xe39; break;
            }
            data[k] = (char)(data[k] ^ xorKey ^ cyclicMask);
        }
        int pos = 0;
        int idx = start;
        while (pos < data.length) {
            int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[8];
        decodeStrings(
            "",
            0xbf3f,
            strings,
            0);
        char[] cs = "".toCharArray();
        int tmp = (0x2e17 << 16) | 0x36c5;
    }

    public static void clears() {
    }

    public final TileMoveAction village;
    private final ItemTemplate pricedItem;
    private final ItemTemplate targetItem;
    private final int baseAmount;
}
