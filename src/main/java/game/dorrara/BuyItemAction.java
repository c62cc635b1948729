/*
 * Handles a request to buy the item held in a shared GameState. It refuses with one of two
 * messages when the player is not trading or cannot afford the item; otherwise it sends the
 * purchase through the Service singleton and shows a dialog. Its three message texts are filled
 * into a static array once, when the class is initialised, and perform reads them by fixed index.
 */
package game.dorrara;

import b.Static;

public final class BuyItemAction implements Action{
    private GameState state;
    private static String[] strings;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public BuyItemAction(GameState state) {
        this.state = state;
    }

    @Override
    public final void perform() {
        // A tradeState of zero stops the purchase before any price is computed.
        if (Game.display.player.tradeState == 0) {
            Game.showMessage(strings[0]);
        } else if (Game.display.player.gold < Pricing.priceOf(this.state.itemId, ItemTable.itemLevels[this.state.itemId]) ) {
            Game.showMessage(strings[1]);
        } else {
            // Only this branch reaches the service, and the dialog is shown as soon as buyItem
            // returns.
            Service.getInstance().buyItem(this.state.itemId);
            Game.showDialog(strings[2], true);
        }
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value, including zero and negatives, to 0.
     */
    private static int lookupIndex(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with the key combined with one of seven masks chosen by position
        // modulo 7, so positions 0, 7 and 14 share a mask.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 63485;
                    break;
                case 1:
                    mask = 39685;
                    break;
                case 2:
                    mask = 38419;
                    break;
                case 3:
                    mask = 35239;
                    break;
                case 4:
                    mask = 32944;
                    break;
                case 5:
                    mask = 21521;
                    break;
                default:
                    mask = 40876;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 26527, strings, 0);
        "".toCharArray()[7] ^= 16959;
        int i = 18232 << 16 | 16239;
    }

    public static void clears() {}
}
