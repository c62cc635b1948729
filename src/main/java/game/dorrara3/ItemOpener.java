/*
 * Opens the item under the cursor. When the owning list has a selection, execute finds that
 * ItemEntry in InventoryScreen's per-tab vectors. It then starts the shared Game3.debugMode
 * message screen with an ActionLoader bound to the entry and stores that screen in Game3.loaded.
 * The static initializer registers the class with Static and fills the strings table through
 * cinitclone and decodeStrings. execute takes its prompt from that table, which class
 * initialization fills before any instance exists.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ItemOpener implements Action {
    public final MenuBuilder cursor;
    private static String[] strings;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public ItemOpener(MenuBuilder cursor) {
        this.cursor = cursor;
    }

    public final void execute() {
        MenuBuilder cursor;
        // A negative selected index means nothing is chosen, and returning here keeps elementAt
        // from being called with an out-of-range index.
        if ((cursor = this.cursor).owner.selected < 0) {
            return;
        }
        MenuBuilder cursor1;
        MenuBuilder cursor2;
        // Two lookups: InventoryScreen.getTab maps the owner to a tab index that picks a Vector
        // from tabs, and the owner's selected index then picks the entry inside that Vector.
        ItemEntry entry = (ItemEntry) ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab((cursor1 = this.cursor).owner)))
                .elementAt((cursor2 = this.cursor).owner.selected);
        // The ActionLoader gets both this action and the chosen entry, so whatever the message
        // screen triggers later still knows which item was opened.
        Game3.debugMode.start(strings[(421 - 32 ^ 0x72) - (0x37b ^ 0x28c)], new ActionLoader(this, entry), 0x2cb ^ 0x2c8,
                557 - 547, (184 - 48 ^ 0x89) != 0);
        MessageScreen screen;
        // Game3.loaded now holds the started screen; SelectionClearer.execute is the action that
        // sets this field back to null.
        Game3.loaded = screen = Game3.debugMode;
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 0x345 ^ 0x344;
            case 2:
                return 0xcd ^ 0xcf;
            case 3:
                return 481 - 108 ^ 0x176;
            case 4:
                return 0x14d ^ 0x149;
            case 5:
                return 598 - 369 ^ 0xe0;
            default:
                return 0x126 ^ 0x126;
        }
    }

    // XOR-decodes a packed table of length-prefixed strings into out, starting at start.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Each char is XORed with the key combined with one of seven factors picked by pos modulo
        // seven, so equal characters at different positions are masked differently.
        for (int pos = 136 - 136; pos < chars.length; pos++) {
            int factor;
            switch (pos % (517 - 510)) {
                case 0:
                    factor = 52740 - 780;
                    break;
                case 1:
                    factor = 31702 - 24 ^ 0x7e;
                    break;
                case 2:
                    factor = 3691 - 998;
                    break;
                case 3:
                    factor = 0x35f ^ 0xb584;
                    break;
                case 4:
                    factor = 19648 - 979;
                    break;
                case 5:
                    factor = 20436 - 998;
                    break;
                default:
                    factor = 0x101 ^ 0x9e0;
                    break;
            }
            chars[pos] ^= key ^ factor;
        }
        // The decoded chars are read as records: one char gives a length, and the next that many
        // chars become one interned String. Records are stored at consecutive indices of out,
        // beginning at start.
        int pos = 144 - 48 ^ 0x60;
        int outIndex = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, length).intern();
            // Skipping past the record body puts pos on the next length char; the loop ends once
            // pos reaches the array end.
            pos += length;
            outIndex++;
        }
    }

    public static void cinitclone() {
        strings = new String[1344 - 905 - (157 - 59 ^ 0x22) ^ 719 - 345];
        decodeStrings("",
                21871 - 960 - (0x2bf ^ 0x308) ^ (259 - 88 ^ 0x18f), strings,
                1573 - 771 - (0x190 ^ 0xae) ^ (0x307 ^ 0x2e3));
        "".toCharArray()[835 - 835] ^= 31720 - 361 ^ 0x7d;
        int value = (0x1e7 ^ 0xf80) << (435 - 242 ^ 0xd1) | 32123 - 249;
    }

    public static void clears() {}
}
