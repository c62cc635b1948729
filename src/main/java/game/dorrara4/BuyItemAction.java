/*
 * Handles buying the selected shop item. perform clears the selection and stops if the state is
 * busy. It then resolves the selected ShopItem, either directly or by counting only the items of a
 * given width. Two checks follow, one on the player's gold and one on the item price. If either
 * check fails, a message appears at the selected grid cell. Otherwise the purchase goes to a
 * confirmation prompt whose accept action is a BonusAction.
 */
package game.dorrara4;

import e.Static;

public final class BuyItemAction implements Action {

    public final GameState state;
    private final int index;
    /**
     * Text table with seven entries, filled once by cinitclone when the class loads. perform reads
     * indices 0 to 6.
     */
    private static String[] strings;

    static {
        // Runs once at class load. It calls Static.regClass with 24 and then fills the string
        // table, so the strings exist before any perform runs.
        Static.regClass(24);
        cinitclone();
    }

    public BuyItemAction(final GameState state, final int index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public final void perform() {
        this.state.clearSelection();
        // The selection is cleared even when the action bails out because the state is busy.
        if (GameState.isBusy(this.state)) {
            return;
        }

        ShopItem shopItem = null;
        int n = 0;
        // -1 means the selection indexes the item list directly; otherwise only items of that width are counted
        if (this.index != -1) {
            // Only items whose width equals index are counted. With selected 2, the third matching
            // item is taken. If fewer items match, shopItem stays null when it reaches the price
            // lookup.
            for (int size = Game.display.items.size(), i = 0 ^ 0; i < size; ++i) {
                final ShopItem candidate = (ShopItem) Game.display.items.elementAt(i);
                final ItemData2 data = GameResources.findTileSetById(candidate.templateId);
                if (data.width == this.index) {
                    if (n == this.state.selected) {
                        shopItem = candidate;
                        break;
                    }
                    ++n;
                }
            }
        } else {
            // An out-of-range selected makes elementAt throw ArrayIndexOutOfBoundsException.
            shopItem = (ShopItem) Game.display.items.elementAt(this.state.selected);
        }

        // The purchase is refused once gold reaches 42 times unitCost. For example, with unitCost
        // 10 the limit is 420 gold.
        if (Game.display.player.getGold() >= 42 * Game.display.player.unitCost) {
            // The message is placed on the selected cell of an 18-pixel grid at column selected %
            // columns and row selected / columns. Selected 7 with 5 columns gives (36, 18).
            GameState.showMessageAt(this.state, BuyItemAction.strings[0], this.state.selected % this.state.columns * 18, this.state.selected / this.state.columns * 18);
            return;
        }
        final ItemData2 itemData;
        // The item price is compared against the player's tickCount, not gold. Any price above
        // tickCount is refused with the second message.
        if ((itemData = GameResources.findTileSetById(shopItem.templateId)).price > Game.display.player.tickCount) {
            GameState.showMessageAt(this.state, BuyItemAction.strings[1], this.state.selected % this.state.columns * 18, this.state.selected / this.state.columns * 18);
            return;
        }

        final String message = null;
        final String s;
        // Slot 0 gets a different prefix and suffix. Both forms wrap the same title and price.
        if (itemData.slot == 0) {
            s = new StringBuffer(BuyItemAction.strings[2]).append(itemData.title).append(BuyItemAction.strings[3]).append(itemData.price).append(BuyItemAction.strings[4]).toString();
        } else {
            s = new StringBuffer(BuyItemAction.strings[5]).append(itemData.title).append(BuyItemAction.strings[3]).append(itemData.price).append(BuyItemAction.strings[6]).toString();
        }

        // Nothing is bought here. The BonusAction receives this action, the item data and the shop
        // item, and runs only when the prompt is accepted.
        Game.showConfirm(s, new BonusAction(this, itemData, shopItem));
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise. Case 3 computes (523 - 286) ^ 238 = 3 and the
     * default computes 109 ^ 109 = 0.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 523 - 286 ^ 238;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 523 - 414 ^ 109;
            }
        }
    }

    // Unmasks the text with a key that cycles every 7 chars, then splits it into length-prefixed strings.
    private static void decode(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 364 - 364; i < charArray.length; ++i) {
            int n3;
            switch (i % (338 - 331)) {
                case 0: {
                    n3 = 3243;
                    break;
                }
                case 1: {
                    n3 = 0x3352;
                    break;
                }
                case 2: {
                    n3 = 0xA688;
                    break;
                }
                case 3: {
                    n3 = 0x55D3;
                    break;
                }
                case 4: {
                    n3 = 53146;
                    break;
                }
                case 5: {
                    n3 = 9848;
                    break;
                }
                default: {
                    n3 = 0xBBA5;
                    break;
                }
            }
            // The mask for each char is n XOR the constant for its position mod 7, cut to 16 bits.
            // The same n therefore changes all seven constants alike.
            charArray[i] ^= (char)(n ^ n3);
        }
        int j = 0;
        int n4 = n2;
        while (j < charArray.length) {
            // After unmasking, each entry is one char holding its length followed by that many
            // chars. Entries fill the array from index n2 upward, and the array must have room for
            // all of them.
            final char length = charArray[j];
            ++j;
            // Interning makes equal decoded texts share one String instance.
            array[n4] = new String(charArray, j, length).intern();
            j += length;
            ++n4;
        }
    }

    public static void cinitclone() {
        // Seven slots, matching the highest index 6 that perform uses.
        BuyItemAction.strings = new String[7];
        decode("", 0xD209, BuyItemAction.strings, 0);
        "".toCharArray()[8] ^= 0x7A77;
        final int n = 29465 << 16 | 6703;
    }

    public static void clears() {
    }
}
