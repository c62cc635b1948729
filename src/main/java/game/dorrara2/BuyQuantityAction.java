/*
 * Reads a purchase quantity from the shared quantity field and checks that the player can afford
 * it. If not, it points a prompt at the map cell; if so, it asks for confirmation with a
 * BuyItemAction that carries out the purchase. Which balance is checked depends on the priced
 * item's rarity: 0 checks bufferSize and 1 checks gridBaseX. Message fragments come from a string
 * table filled by the static initializer.
 */
package game.dorrara2;

import c.Static;

public final class BuyQuantityAction implements Command2 {

    public BuyQuantityAction(MapTileClick inventory, ItemInfo item, ItemInfo target, int index) {
        this.inventory = inventory;
        this.item = item;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        try {
            int quantity;
            // Zero passes and leads on to a confirmation. A negative value returns with no
            // message, and text that is not an integer throws into the catch below.
            if ((quantity = Integer.parseInt(Game.quantityField.input.getText())) < 0) {
                return;
            }
            // && binds before ||, so each rarity is compared only with its own balance; a price of
            // 4 times quantity 10 is 40, which is refused when the balance is 39. Any other rarity
            // value skips both tests.
            if (item.rarity == 0 && (item.quantity * quantity) > Game.display.player.bufferSize || item.rarity == 1 && (item.quantity * quantity) > Game.display.player.gridBaseX) {
                MapTileClick promptOwner;
                MapTileClick xCell;
                MapTileClick xWidth;
                MapTileClick yCell;
                MapTileClick yWidth;
                // The prompt is placed at the cell's column and row times 18: cellIndex 23 with
                // mapWidth 10 gives column 3 and row 2, so x is 54 and y is 36.
                Board.showPrompt((promptOwner = inventory).task, strings[0], (xCell = inventory).task.cellIndex % (xWidth = inventory).task.mapWidth * 18, (yCell = inventory).task.cellIndex / (yWidth = inventory).task.mapWidth * 18);
                return;
            }
            // The message joins the quantity, the item name, the total price and one of two
            // currency labels. The purchase runs only on confirmation, with index passed on as the
            // capacity term of the stack limit.
            Game.showConfirm(new StringBuffer(strings[1]).append(quantity).append(strings[2]).append(item.name).append(strings[3]).append(item.quantity * quantity).append(item.rarity == 0 ? strings[4] : strings[5]).append(strings[6]).toString(), new BuyItemAction(this, target, index, quantity, item));
        } catch (Exception e) {
            Game.showMessage(strings[7]);
        }
    }

    /**
     * Public so that BuyItemAction can reach the inventory list through its parent.
     */
    public final MapTileClick inventory;
    /**
     * The priced item: its quantity is the unit price and its rarity picks the balance. It is
     * passed on as the cost item.
     */
    private final ItemInfo item;
    /**
     * The item whose id is stacked or added when the purchase goes through.
     */
    private final ItemInfo target;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(29);
        cinitclone();
    }
    private static int codeOf(final int i) {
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

    /**
     * XORs every char with the key and a positional mask, then splits the result into
     * length-prefixed strings stored from baseIndex onward.
     */
    private static void decodeStrings(String text, int key, String[] table, int baseIndex) {
        final int[] masks = {0x69C9, 0x5AB7, 0xBCC4, 0x6048, 0x115F, 0x84E7, 0x0E39};
        char[] ch = text.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            ch[i] ^= key ^ masks[i % masks.length];
        }
        // Entries follow one another, each prefixed by its length.
        for (int s = 0, pos = baseIndex; s < ch.length; pos++) {
            // A length that runs past the decoded buffer makes the String constructor throw.
            char len = ch[s];
            s++;
            table[pos] = new String(ch, s, len).intern();
            s += len;
        }
    }

    public static void cinitclone() {
        // Eight entries: the prompt text, the confirmation fragments, the two currency labels and
        // the error message.
        strings = new String[8];
        decodeStrings("", 48959, strings, 0);
        "".toCharArray()[18] ^= 0x7442;
        int i = 0x2E17 << 16 | 0x36C5;
    }
    public static void clears() {
    }
}
