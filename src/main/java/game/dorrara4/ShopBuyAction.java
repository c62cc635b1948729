/*
 * Completes a purchase from a confirmation dialog. It compares the player's tickCount with the
 * price of the dialog's offer. If tickCount is too low, it shows a message from its string table
 * and stops. Otherwise it deducts the price, sends a purchase packet whose kind depends on the
 * current game state, and closes the menu.
 */
package game.dorrara4;

import e.Static;

public final class ShopBuyAction implements Action {
    /**
     * Dialog whose showConfirm entry supplies the price checked and deducted in perform.
     */
    private ConfirmDialog dialog;

    private static String[] stringTable;

    static {
        Static.regClass(107);
        cinitclone();
    }

    public ShopBuyAction(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public final void perform() {
        // A tickCount exactly equal to the price is enough; only a smaller one is refused, and
        // then nothing is deducted.
        if (Game.display.player.tickCount < this.dialog.showConfirm.price) {
            Game.showMessage(stringTable[0]);
            return;
        }
        // Deducted locally before the packet is sent.
        Game.display.player.tickCount -= (long) this.dialog.showConfirm.price;
        // State code 21 at the current state index selects the shop-purchase packet, and every
        // other state sends the item-purchase packet. Both are sent with the argument 1.
        if (GameState.states[GameState.stateIndex] == 21) {
            PacketSender2.getInstance().sendShopPurchase(1);
        } else {
            PacketSender2.getInstance().sendItemPurchase(1);
        }
        // Reached only after a successful deduction, because the short-of-funds path returns
        // earlier.
        Game.closeMenu();
    }

    private static int lookupScale(int level) {
        switch (level) {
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

    // XORs the packed text with a 7-step mask, then splits it into length-prefixed entries
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        int mask;
        char[] chars = packed.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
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
            pos++;
        }
        int cursor = 0;
        int slot = offset;
        // Each pass reads one length char, copies that many chars into the next slot, and moves
        // past them.
        while (cursor < chars.length) {
            char length = chars[cursor];
            cursor++;
            out[slot] = new String(chars, cursor, length).intern();
            cursor += length;
            slot++;
        }
    }

    /**
     * Called from the static initializer, sizing the table to the one entry shown when funds are
     * short.
     */
    public static void cinitclone() {
        ShopBuyAction.stringTable = new String[1];
        decodeStrings("", 15934, ShopBuyAction.stringTable, 0);
        "".toCharArray()[13] ^= 22915;
        int seed = 25905 << 16 | 4430;
    }

    public static void clears() {
    }
}
