/*
 * Prompts for a number about the shop item currently selected in the item list screen. activate
 * takes the Vector for the menu's current tab from ItemListScreen3.categories and picks the
 * element at the menu's index. It then opens the shared dialog with a NumberInputAction bound to
 * this command and that item. The prompt comes from a string table that cinitclone fills once in
 * the static initializer.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ShowEntryCommand implements Action {
    public final MainMenuAction2 screen;
    private static String[] lookupStrings;

    static {
        Static.regClass(306);
        cinitclone();
    }

    public ShowEntryCommand(MainMenuAction2 screen) {
        this.screen = screen;
    }

    public final void activate() {
        // Requires menu.index to be within the tab's Vector and the element to be a ShopItem;
        // otherwise Vector.elementAt or the cast throws.
        ShopItem selected = (ShopItem) ((Vector) ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.screen.menu))).elementAt(this.screen.menu.index);
        NumberInputAction confirm = new NumberInputAction(this, selected);
        // In TextDialog.open, 3 is the input mode and 10 the maximum length, and true enables
        // auto-wrap.
        Game.dialog.open(lookupStrings[0], confirm, 3, 10, true);
        Game.currentDialog = Game.dialog;
    }

    private static int codeForCase(int caseNumber) {
        switch (caseNumber) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes the data, then splits it into length-prefixed strings.
    private static void decodeStringTable(String data, int index, String[] destination, int destOffset) {
        char[] raw = data.toCharArray();
        for (int index2 = 0; index2 < raw.length; index2++) {
            int temp;
            switch (index2 % 7) {
                case 0:
                    temp = 30495;
                    break;
                case 1:
                    temp = 59477;
                    break;
                case 2:
                    temp = 60494;
                    break;
                case 3:
                    temp = 7341;
                    break;
                case 4:
                    temp = 44005;
                    break;
                case 5:
                    temp = 64351;
                    break;
                default:
                    temp = 15796;
                    break;
            }
            // For example, position 8 uses the case 1 constant because 8 % 7 is 1, and that
            // constant is XORed with 51327 from cinitclone.
            raw[index2] = (char) (raw[index2] ^ (index ^ temp));
        }
        int offset = 0;
        int idx = destOffset;
        while (offset < raw.length) {
            // The first decoded char of each entry gives the count of chars that follow it.
            int length = raw[offset++];
            destination[idx++] = new String(raw, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStringTable("", 51327, lookupStrings, 0);
        "".toCharArray()[11] ^= 10112;
        int packed = 27953 << 16 | 4470;
    }

    public static void clears() {
    }
}
