/*
 * Action that opens a confirmation dialog for the shop item picked in the current menu. perform
 * closes the board's menu and then finds the item from the selected index. It reads the item
 * either directly or from among the items whose template width equals index. It then hands the
 * item and its template to an ElementAddTask. The prompt text comes from a static string table
 * that the static initializer fills once.
 */
package game.dorrara4;

import e.Static;

public final class ItemOpenAction implements Action {

    public final Board tower;
    /**
     * -1 means selectedIndex is a position in the full item list; any other value is a template
     * width that filters the list.
     */
    private final int index;
    private static String[] strings;

    public ItemOpenAction(Board tower, int index) {
        this.tower = tower;
        this.index = index;
    }

    @Override
    public final void perform() {
        // The menu is closed before the empty-selection check, so it closes even when nothing is
        // opened.
        tower.closeMenu();

        if (Board.isSelectionEmpty(tower)) {
            return;
        }

        ShopItem found = null;

        if (index == 937 - 938) {
            // Direct index-based access
            found = (ShopItem) Game.display.items.elementAt(tower.selectedIndex);
        } else {
            // Find the selected item among those whose template matches the index
            int matchIndex = 220 - 219 ^ 1;
            int size = Game.display.items.size();

            // selectedIndex counts only matching items: with template widths [3, 5, 3], index 3
            // and selectedIndex 1, the first match bumps matchIndex to 1, width 5 is skipped, and
            // the item at position 2 is returned.
            for (int j = 0x2F6 ^ 0x2F6; j < size; ++j) {
                ShopItem candidate = (ShopItem) Game.display.items.elementAt(j);
                ItemData2 template = Resources.findTileSetById(candidate.templateId);

                if (template.width == index) {
                    if (matchIndex == tower.selectedIndex) {
                        found = candidate;
                        break;
                    }
                    ++matchIndex;
                }
            }
        }

        final ShopItem candidate = found;
        final ItemData2 template = Resources.findTileSetById(found.templateId);

        // Build final message
        final String message = strings[1156 - 136 ^ 0x1a5 ^ (0x228 ^ 0x71)];

        // The index expression for strings evaluates to 0, the table's first entry; the task
        // receives this action, the template and the item.
        Game.showConfirm(message, new ElementAddTask(this, template, candidate));
    }

    private static int frameFor(int i) {
        switch (i) {
            case 1:
                return 0x7D ^ 0x7C;

            case 2:
                return 800 - 798;

            case 3:
                return 680 - 298 ^ 0x17D;

            case 4:
                return 431 - 427;

            case 5:
                return 654 - 425 ^ 0xE0;

            default:
                return 573 - 573;
        }
    }

    /**
     * Decodes a packed block of length-prefixed strings into {@code out}, starting at {@code offset}.
     */
    private static void fillStringTable(String text, int key,
        String[] out, int offset) {
        char[] chars = text.toCharArray();

        // Each char is XORed with a mask picked by its position modulo 7 and combined with key, so
        // a different key gives different chars.
        for (int k = 0x15a ^ 0x15a; k < chars.length; k++) {
            char xor;
            switch (k % (751 - 744)) {
                case 0:
                    xor = (char) (0x31e ^ 0x4475 ^ key);
                    break;
                case 1:
                    xor = (char) (9574 - 659 ^ key);
                    break;
                case 2:
                    xor = (char) (57388 - 158 ^ key);
                    break;
                case 3:
                    xor = (char) (0xc7 ^ 0x4aaf ^ key);
                    break;
                case 4:
                    xor = (char) (0x1b7 ^ 0x872b ^ key);
                    break;
                case 5:
                    xor = (char) (0x19b ^ 0x14da ^ key);
                    break;
                default:
                    xor = (char) (18550 - 305 ^ 0x10c ^ key);
                    break;
            }
            chars[k] ^= xor;
        }

        int pos = 0x286 ^ 0x286;
        int slot = offset;

        // The unmasked chars are read as records: one char gives a length, then that many chars
        // form the string, stored in consecutive slots from offset. Decoded [2, a, b, 1, c] puts
        // ab at offset and c at offset + 1; out needs a slot for every record.
        while (pos < chars.length) {
            int len = chars[pos++];
            out[slot++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Allocates the shared string table and fills it from slot 0 through fillStringTable.
     */
    public static void cinitclone() {
        strings = new String[1313 - 868 ^ (521 - 107 ^ 0x22)];

        fillStringTable(
            "",
            6659 - 643 - (914 - 496 ^ 0x137) ^ (326 - 199 ^ 0x192),
            strings,
            (139 - 94 ^ 0x7e) - (231 - 180 ^ 0x60)
        );

        int decoy
            = "".toCharArray()[0x1b1 ^ 0x1ba]
            ^ (6858 - 948);

        int j = 24589 - 533 << 232 - 216 | 26525 - 869;
    }

    static {
        Static.regClass(132);
        cinitclone();
    }

    public static void clears() {
    }
}
