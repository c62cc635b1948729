/*
 * Completes a purchase: deducts the item type's price from the session player's money, adds the
 * item to the board held by the task, and shows a message from a string table that the static
 * initializer decodes when the class loads.
 */
package game.dorrara;

import b.Static;

public final class WorldAction implements Action {

    private BoardTask world;
    private final GameItem item;
    private final ItemTemplate2 itemType;
    private static String[] strings;

    public WorldAction(BoardTask world, ItemTemplate2 itemType, GameItem item) {
        this.world = world;
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public final void perform() {
        Game.session.player.money -= (long) itemType.price;
        world.board.items.addElement(item);
        // strings is filled by cinitclone from the static block, so it is ready before any
        // instance can perform.
        Game.showMessage(strings[0], false);
    }

    private static int normalizeIndex(int i) {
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

    // Each entry is stored as a length character followed by that many characters, XOR-masked.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, so positions 0, 7 and 14 share one, while the
            // key is applied at every position.
            switch (pos % 7) {
                case 0:
                    mask = 41185;
                    break;
                case 1:
                    mask = 22986;
                    break;
                case 2:
                    mask = 57862;
                    break;
                case 3:
                    mask = 25142;
                    break;
                case 4:
                    mask = 45032;
                    break;
                case 5:
                    mask = 49136;
                    break;
                default:
                    mask = 3144;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each pass reads one length char, copies that many chars into the next slot as an
        // interned string and jumps past them; a length reaching past the end throws.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates a one-slot table and decodes into it from slot 0, so the array must hold every
     * entry the data yields.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 41770, strings, 0);
        "".toCharArray()[6] ^= 30864;
        int unused = 29464 << 16 | 12884;
    }

    public static void clears() {}

    static {
        // The class is registered with Static before its strings are decoded.
        Static.regClass(223);
        cinitclone();
    }
}
