/*
 * When not local, moves one unit of a board entry into the board's template list. It first checks
 * each record whose id range holds the entry and refuses with an alert if the templates in that
 * range already reach the record's limit. Otherwise it raises the matching template's count, or
 * adds a copy at count 1, then lowers the entry's count and removes the entry at zero. When local,
 * it only deselects the entry. Both paths end with a board refresh unless the alert returns early.
 */
package game.dorrara;

import b.Static;

public final class CounterTicker
implements Action {
    /**
     * One entry: strings[0] is the alert shown when a group is full.
     */
    private static String[] strings;
    private GameState board;
    /**
     * Chooses the path in perform: true deselects the entry, false moves a unit.
     */
    private final boolean local;
    /**
     * Also held in the board's entries list; perform changes its count and may remove it from that
     * list.
     */
    private final ItemTemplate entry;

    static {
        Static.regClass(240);
        CounterTicker.cinitclone();
    }

    public CounterTicker(GameState gameState, boolean local, ItemTemplate templateEntry) {
        this.board = gameState;
        this.local = local;
        this.entry = templateEntry;
    }

    public final void perform() {
        if (!this.local) {
            int recordCount = this.board.records.size();
            for (int r = 0; r < recordCount; ++r) {
                StringRecord stringRecord = (StringRecord)this.board.records.elementAt(r);
                // A record covers ids baseId to baseId+5 inclusive: with baseId 20, ids 20 to 25
                // match and 26 is skipped.
                if (this.entry.id - stringRecord.baseId < 0 || this.entry.id - stringRecord.baseId > 5) continue;
                int total = 0;
                int templateCount = this.board.templates.size();
                for (int t = 0; t < templateCount; ++t) {
                    ItemTemplate itemTemplate = (ItemTemplate)this.board.templates.elementAt(t);
                    if (itemTemplate.id - stringRecord.baseId < 0 || itemTemplate.id - stringRecord.baseId > 5) continue;
                    // Counts from every template in the range are summed, not only from the one
                    // with the entry's id.
                    total += itemTemplate.count;
                }
                // The group is already at its limit.
                if (total < stringRecord.limit) continue;
                // Any one full group blocks the move, even if other matching records have room.
                // Nothing has been changed when this returns, and no refresh runs.
                Game.showAlert(strings[0]);
                return;
            }
            // Only the first template with the same id is increased; the break stops the scan.
            int found = 0;
            int t = 0;
            int templateCount = this.board.templates.size();
            while (t < templateCount) {
                ItemTemplate itemTemplate = (ItemTemplate)this.board.templates.elementAt(t);
                if (itemTemplate.id == this.entry.id) {
                    itemTemplate.count += 1;
                    found = 1;
                    break;
                }
                ++t;
            }
            if (found == 0) {
                // The copy takes the entry's fields, and its count is then set to 1 whatever count
                // the copy carried.
                ItemTemplate itemTemplate = new ItemTemplate(this.entry.id);
                ItemTemplate.copyInto(this.entry, itemTemplate);
                itemTemplate.count = 1;
                this.board.templates.addElement(itemTemplate);
            }
            // An entry at count 1 drops to 0 and is taken out of entries.
            this.entry.count -= 1;
            if (this.entry.count <= 0) {
                this.board.entries.removeElement(this.entry);
            }
        } else {
            // This path changes no counts and no templates.
            GameState.deselect(this.board, this.entry);
        }
        GameState.refresh(this.board);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupCode(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unmasks the text and splits it into length-prefixed strings stored from offset on.
    private static void fillStringTable(String text, int key, String[] table, int offset) {
        // Each char is XORed with the key and one of seven position-based masks, repeating every
        // seven chars.
        char[] chars = text.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 1540;
                    break;
                case 1:
                    mask = 22404;
                    break;
                case 2:
                    mask = 46660;
                    break;
                case 3:
                    mask = 57617;
                    break;
                case 4:
                    mask = 22953;
                    break;
                case 5:
                    mask = 51297;
                    break;
                default:
                    mask = 45814;
                    break;
            }
            chars[j] ^= key ^ mask;
        }
        int k = 0;
        int n = offset;
        // Each length char gives how many of the following chars form the next string; that string
        // goes into the next slot from offset.
        while (k < chars.length) {
            char count = chars[k];
            k++;
            table[n] = new String(chars, k, count).intern();
            k += count;
            n++;
        }
    }

    public static void cinitclone() {
        // Sized for the single alert string.
        CounterTicker.strings = new String[1];
        CounterTicker.fillStringTable("", 53626, CounterTicker.strings, 0);
        "".toCharArray()[5] ^= 1727;
        int i = 22732 << 16 | 30321;
    }

    public static void clears() {
    }
}
