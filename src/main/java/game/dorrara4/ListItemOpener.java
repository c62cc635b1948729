/*
 * Opens the shared number-input dialog for the ShopItem selected in the owning list, or does
 * nothing when no row is selected. The prompt comes from a one-entry string table that the static
 * initialiser fills through cinitclone and decodeStrings.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

// ============================================
// Helper: ListItemOpener (opens a number input dialog for the selected item)
// ============================================
public final class ListItemOpener implements Action {

    public final MenuCommandBuilder state;
    private static String strings[];

    static {
        Static.regClass(11);
        cinitclone();
    }

    public ListItemOpener(MenuCommandBuilder builder) {
        state = builder;
    }

    public final void run() {
        MenuCommandBuilder listScreen = state;
        // A negative index means no row is chosen.
        if (listScreen.owner.selectedIndex < 0)
            return;
        MenuCommandBuilder listScreen1;
        MenuCommandBuilder listScreen2;
        // getTab picks the category Vector, and the element at the selected row must be a ShopItem
        // or the cast throws.
        ShopItem shopItem = (ShopItem) ((Vector) ItemListScreen3.categories.elementAt(ItemListScreen3.getTab((listScreen1 = state).owner))).elementAt((listScreen2 = state).owner.selectedIndex);
        // The index works out to 503 - 503 = 0; the trailing arguments evaluate to 3, 10 and true.
        Game.debugMode.open(strings[(421 - 32 ^ 0x72) - (0x37b ^ 0x28c)], new NumberInputHandler(this, shopItem), 0x2cb ^ 0x2c8, 557 - 547, (184 - 48 ^ 0x89) != 0);
        TextDialog textDialog;
        // Game.loaded now refers to the same dialog as Game.debugMode.
        Game.loaded = textDialog = Game.debugMode;
    }

    /**
     * Returns 1 to 5 unchanged; the default gives 0.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 0x345 ^ 0x344;

        case 2: // '\002'
            return 0xcd ^ 0xcf;

        case 3: // '\003'
            return 481 - 108 ^ 0x176;

        case 4: // '\004'
            return 0x14d ^ 0x149;

        case 5: // '\005'
            return 598 - 369 ^ 0xe0;

        default:
            return 0x126 ^ 0x126;
        }
    }

    /**
     * Each char is XORed with base ^ mask, and the mask repeats every 7 positions; the result is
     * then read as records made of a length char followed by that many chars, each interned into
     * out from offset onward.
     */
    private static void decodeStrings(String obfuscated, int base, String out[], int offset) {
        char chars[] = obfuscated.toCharArray();
        for (int j = 136 - 136; j < chars.length; j++) {
            int mask;
            switch (j % (517 - 510)) {
            case 0: // '\0'
                mask = 52740 - 780;
                break;

            case 1: // '\001'
                mask = 31702 - 24 ^ 0x7e;
                break;

            case 2: // '\002'
                mask = 3691 - 998;
                break;

            case 3: // '\003'
                mask = 0x35f ^ 0xb584;
                break;

            case 4: // '\004'
                mask = 19648 - 979;
                break;

            case 5: // '\005'
                mask = 20436 - 998;
                break;

            default:
                mask = 0x101 ^ 0x9e0;
                break;
            }
            chars[j] ^= base ^ mask;
        }
        int count = 144 - 48 ^ 0x60;
        int idx = offset;
        for (int cursor = count; cursor < chars.length;) {
            int len = chars[cursor++];
            out[idx++] = (new String(chars, cursor, len)).intern();
            cursor += len;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 375 ^ 374 = 1, and the offset passed below evaluates to 484 ^ 484
        // = 0.
        strings = new String[1344 - 905 - (157 - 59 ^ 0x22) ^ 719 - 345];
        decodeStrings("", 21871 - 960 - (0x2bf ^ 0x308) ^ (259 - 88 ^ 0x18f), strings, 1573 - 771 - (0x190 ^ 0xae) ^ (0x307 ^ 0x2e3));
        "".toCharArray()[835 - 835] ^= 31720 - 361 ^ 0x7d;
        int k = (0x1e7 ^ 0xf80) << (435 - 242 ^ 0xd1) | 32123 - 249;
    }

    public static void clears() {
    }
}
