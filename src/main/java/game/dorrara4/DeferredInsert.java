/*
 * An action that charges the player for an item, queues the item on the board that owns the build
 * task, and shows a notice. The action keeps its task, template and shop item from construction
 * until execute runs, so the cost and the queued entry come from the same purchase. The notice
 * text comes from a table that the static initializer fills once when the class loads, so it is
 * ready before any execute call.
 */
package game.dorrara4;

import e.Static;

public final class DeferredInsert implements Action {

    // ======== Fields ========
    private BuildCellTask owner;
    private final ItemTemplate item;
    private final ShopItem list;

    // ======== Static Initializers ========
    static {
        // The class is registered before its strings are built, so registration does not depend on
        // the table.
        Static.regClass(223);
        initStrings();
    }

    // ======== Constructor ========
    public DeferredInsert(BuildCellTask owner, ItemTemplate item, ShopItem list) {
        this.owner = owner;
        this.item = item;
        this.list = list;
    }

    // ======== Interface methods ========
    @Override
    public final void execute() {
        // The price is taken from the player's count before the shop item joins the pending list,
        // and the notice appears only after both steps.
        Game3.display.player.tickCount -= item.price;
        owner.board.pending.addElement(list);
        Game3.showNotice(decodedStrings[0], false);
    }

    // ======== Static Helpers ========
    private static int smallConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * Each character is XORed with the seed combined with one of seven keys picked by position
     * modulo seven; for example, position 9 uses the third key. The decoded buffer is then split
     * into length-prefixed strings written from index onward.
     */
    private static void decodeStrings(String encrypted, int seed, String[] output, int index) {
        char[] chars = encrypted.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 41185; break;
                case 1: key = 22986; break;
                case 2: key = 57862; break;
                case 3: key = 25142; break;
                case 4: key = 45032; break;
                case 5: key = 49136; break;
                default: key = 3144; break;
            }
            chars[i] ^= seed ^ key;
        }
        // Each entry is a length char followed by that many chars
        int ptr = 0;
        int off = index;
        while (ptr < chars.length) {
            char len = chars[ptr++];
            // Interning makes equal decoded strings share one instance with any matching literal.
            String str = new String(chars, ptr, len).intern();
            output[off++] = str;
            ptr += len;
        }
    }

    public static void initStrings() {
        // The table is sized for the single entry that execute reads at index zero.
        decodedStrings = new String[1];
        decodeStrings("", 41770, decodedStrings, 0);
        "".toCharArray()[6] ^= 30864;
        int junk = 29464 << 16 | 12884;
    }

    public static void reset() {}

    // ======== Encoded Strings ========
    private static String[] decodedStrings;
}
