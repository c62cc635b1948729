/*
 * An Action bound to a GameState and a width filter. When run, it prepares the state, stops if the
 * state is locked, and resolves cellIndex to a ShopItem in Game.display.items, either directly or
 * by counting only items whose template width matches. It then looks up the item's template and
 * opens a dialog with strings[0], whose follow-up AddItemTask2 receives this task, the template
 * and the item. Unlike BuildCellTask, it makes no gold or price check before prompting.
 */
package game.dorrara4;

import e.Static;

public final class UpgradeUnitTask implements Action {
    // -1: no width filter, the cell index addresses the item list directly
    private final int filter;
    /**
     * Supplies cellIndex for resolving the selected item.
     */
    public final GameState el;
    private static String[] strings;

    static {
        // Registration and table filling happen at class load, so strings[0] exists before run.
        Static.regClass(118);
        cinitclone();
    }

    public UpgradeUnitTask(GameState god, int num) {
        this.el = god;
        this.filter = num;
    }

    public final void run() {
        // prepare runs before the lock check, even when run then returns early.
        this.el.prepare();
        if (GameState.isLocked(this.el)) {
            return;
        }
        ShopItem baa = null;
        int q = 0;
        if (this.filter == -1) {
            baa = (ShopItem) Game.display.items.elementAt(this.el.cellIndex);
        } else {
            int bookmark = Game.display.items.size();
            // Scans from index 0 upward in steps of 1 (123-123 and 105-104).
            for (int i = 123 - 123; i < bookmark; i += 105 - 104) {
                ShopItem hi = (ShopItem) Game.display.items.elementAt(i);
                ItemData2 hi2 = Resources.findTileSetById(hi.templateId);
                // Example with filter 3, widths [3,1,3] and cellIndex 1: i=0 matches with q=0, so
                // q becomes 1; i=2 matches with q==1 and is chosen.
                if (hi2.width == this.filter) {
                    if (q == this.el.cellIndex) {
                        baa = hi;
                        break;
                    }
                    // Only matching items advance q, so cellIndex counts positions among matching
                    // items.
                    q += 316 - 315;
                }
            }
        }
        // Precondition: a matching item must exist, or baa is still null here.
        ItemData2 hi2 = Resources.findTileSetById(baa.templateId);
        String mess = null;
        Game.showDialog(strings[0], new AddItemTask2(this, hi2, baa));
    }

    private static int indexFor(int i) {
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
     * XORs every char with key^mask, the mask cycling by position modulo 7, then stores each
     * length-prefixed entry into out from offset onward.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xDE44;
                    break;
                case 1:
                    mask = 0xD308;
                    break;
                case 2:
                    mask = 0x69F;
                    break;
                case 3:
                    mask = 0xABB5;
                    break;
                case 4:
                    mask = 0x551B;
                    break;
                case 5:
                    mask = 0x917F;
                    break;
                default:
                    mask = 0x7BC2;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the one-slot dialog text table and fills index 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xA65A, strings, 0);
        "".toCharArray()[9] ^= 0x371D;
        int marker = 0x3DD8 << 16 | 0x73D9;
    }

    public static void clears() {}
}
