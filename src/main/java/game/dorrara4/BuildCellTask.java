/*
 * An Action bound to a Screen and a width filter that turns the screen's selected cell into a
 * purchase prompt. When run, it prepares the screen and stops if the screen is locked. Otherwise
 * it resolves cellIndex to a ShopItem in Game.display.items, either directly or by counting only
 * items whose template width matches the filter. It then checks the player's gold cap and the item
 * price. If both pass, it opens a confirmation dialog whose follow-up is a DeferredInsert; if not,
 * it shows a message drawn over the cell.
 */
package game.dorrara4;

import e.Static;

public final class BuildCellTask implements Action {
    // -1: no width filter, the cell index addresses the item list directly
    private final int filter;
    /**
     * Supplies cellIndex for item lookup and columns for placing messages over the selected cell.
     */
    public final Screen el;
    /**
     * Seven message parts filled by cinitclone while the class loads; run reads indexes 0 to 6.
     */
    private static String[] strings;

    static {
        // Registration and table filling both happen in the static initializer, so strings is
        // ready before any instance can run.
        Static.regClass(115);
        cinitclone();
    }

    public BuildCellTask(Screen god, int num) {
        this.el = god;
        this.filter = num;
    }

    public final void run() {
        // prepare runs even when the screen then turns out to be locked.
        this.el.prepare();
        if (Screen.isLocked(this.el)) {
            return;
        }
        ShopItem baa = null;
        int q = 0;
        // Example with filter 2, template widths [2,1,2,2] and cellIndex 1: i=0 matches but q is
        // 0, so q becomes 1; i=1 is skipped; i=2 matches with q==1, so items[2] is chosen.
        if (this.filter == -1) {
            baa = (ShopItem) Game.display.items.elementAt(this.el.cellIndex);
        } else {
            int bookmark = Game.display.items.size();
            // Plain scan from index 0 upward in steps of 1.
            for (int i = 171 - 171; i < bookmark; i += 102 - 101) {
                ShopItem hi = (ShopItem) Game.display.items.elementAt(i);
                ItemData2 hi2 = Resources.findTileSetById(hi.templateId);
                if (hi2.width == this.filter) {
                    if (q == this.el.cellIndex) {
                        baa = hi;
                        break;
                    }
                    q += 104 - 103;
                }
            }
        }
        // Precondition for the code below: cellIndex must address an existing item, or a matching
        // one when filtering, so baa is non-null.
        int bookmark = Game.display.player.getGold();
        // Purchasing needs gold below 42 times maxGold; otherwise strings[0] is shown at the cell.
        if (bookmark < 42 * Game.display.player.maxGold) {
            ItemData2 hi2 = Resources.findTileSetById(baa.templateId);
            // The price is checked against lastActionTime, which AddGoldTask increases.
            if (hi2.price <= Game.display.player.lastActionTime) {
                String baap = null;
                // Slot 0 and every other slot use different opening and closing text, but both
                // embed the title and price.
                if (hi2.slot == 0) {
                    baap = new StringBuffer(strings[2]).append(hi2.title).append(strings[3]).append(hi2.price).append(strings[4]).toString();
                } else {
                    baap = new StringBuffer(strings[5]).append(hi2.title).append(strings[3]).append(hi2.price).append(strings[6]).toString();
                }
                // The dialog receives this task, the template and the shop item, so the follow-up
                // can act on the same selection.
                Game.showDialog(baap, new DeferredInsert(this, hi2, baa));
                return;
            }
            // Message offset is column*18 and row*18 (756-738 is 18). Example: with 4 columns and
            // cellIndex 6, x=2*18=36 and y=1*18=18.
            Screen.showMessage(this.el, strings[1], (this.el.cellIndex % this.el.columns) * 18, (this.el.cellIndex / this.el.columns) * (756 - 738));
            return;
        }
        Screen.showMessage(this.el, strings[0], (this.el.cellIndex % this.el.columns) * 18, (this.el.cellIndex / this.el.columns) * 18);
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
     * Each char is XORed with key^mask, where the mask cycles through seven values by position
     * modulo 7. The result is then split into length-prefixed entries that are written to out from
     * offset onward, so out must have room for every entry.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xA48F;
                    break;
                case 1:
                    mask = 0x99DE;
                    break;
                case 2:
                    mask = 0xB3D6;
                    break;
                case 3:
                    mask = 0xF4CD;
                    break;
                case 4:
                    mask = 0x444C;
                    break;
                case 5:
                    mask = 0x8E54;
                    break;
                default:
                    mask = 0xD4A5;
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
            // Interning makes equal strings share one instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the seven-slot table and fills it from index 0.
     */
    public static void cinitclone() {
        strings = new String[7];
        decodeStrings("", 2481, strings, 0);
        "".toCharArray()[9] ^= 0x4603;
        int marker = 0x6EDC << 16 | 0xC2C;
    }

    public static void clears() {}
}
