/*
 * Moves one unit of a pending item into the village's records when run. The normal path first
 * finds each TextEntry whose count lies 0 to 5 below the item's code. For each, it sums the counts
 * of records in that same band and refuses with a message once the sum reaches the entry's kind.
 * If no entry refuses, it increments the matching record or adds a new one with count 1. It then
 * decrements the pending item and drops it at zero. The instant path hands the item to
 * GameScreen3.finishInstantly instead, and both paths end with GameScreen3.refresh.
 */
package game.dorrara6;

import g.Static;

public final class ProductionQueueUpdater implements Action
{
    static {
        Static.regClass(240);
        cinitclone();
    }
    
    public ProductionQueueUpdater(final GameScreen3 owner, final boolean instant, final ItemRecord entry) {
        this.village = owner;
        this.instant = instant;
        this.entry = entry;
    }
    
    public final void run2() {
        if (!this.instant) {
            final int size = this.village.entries.size();
            int j = 0;
            while (j < size) {
                final TextEntry entry = (TextEntry) this.village.entries.elementAt(j);
                // Band test: an entry applies when code minus count is 0 to 5. For example, item
                // code 12 matches entries with counts 7 through 12.
                if (this.entry.code - entry.count >= 0 && this.entry.code - entry.count <= 5) {
                    int cost = 0;
                    final int size2 = this.village.records.size();
                    int k = 0;
                    while (k < size2) {
                        final ItemRecord entry2 = (ItemRecord) this.village.records.elementAt(k);
                        // Sums the counts of every record in the same band. For example, records
                        // with counts 2 and 3 in band against a kind of 5 give a sum of 5, which
                        // reaches kind, so the add is refused.
                        if (entry2.code - entry.count >= 0 && entry2.code - entry.count <= 5) {
                            cost += entry2.count;
                        }
                        ++k;
                    }
                    if (cost >= entry.kind) {
                        Game.showMessage(ProductionQueueUpdater.stringTable3[0]);
                        // Returning here leaves records and pending unchanged and also skips the
                        // refresh at the end.
                        return;
                    }
                }
                ++j;
            }
            // Codes are matched exactly here, and the loop breaks at the first match, so at most
            // one existing record is incremented.
            boolean keepItemSize = false;
            final int size3 = this.village.records.size();
            int l = 0;
            while (l < size3) {
                final ItemRecord entry3 = (ItemRecord) this.village.records.elementAt(l);
                if (entry3.code == this.entry.code) {
                    final ItemRecord itemRecord = entry3;
                    ++itemRecord.count;
                    keepItemSize = true;
                    break;
                }
                ++l;
            }
            if (!keepItemSize) {
                final ItemRecord itemRecord2 = new ItemRecord(this.entry.code);
                // The new record takes the pending item's fields. Its count is then reset to 1, so
                // it holds only the one unit moved now, not the pending quantity.
                ItemRecord.copyInto(this.entry, itemRecord2);
                itemRecord2.count = 1;
                this.village.records.addElement(itemRecord2);
            }
            final ItemRecord entry4 = this.entry;
            --entry4.count;
            // The test uses <=, so a count that was already zero or less before the decrement also
            // removes the item from pending.
            if (this.entry.count <= 0) {
                this.village.pending.removeElement(this.entry);
            }
        }
        else {
            GameScreen3.finishInstantly(this.village, this.entry);
        }
        GameScreen3.refresh(this.village);
    }

    private final ItemRecord entry;
    private GameScreen3 village;
    private final boolean instant;
    /**
     * One slot; entry 0 is the refusal message shown by run2.
     */
    private static String[] stringTable3;
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupStep(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2 : 
                return 2;
            case 3 : 
                return 3;
            case 4 : 
                return 4;
            case 5 : 
                return 5;
            default : 
                return 0;
        }
    }
    // Unmasks the packed text with a rotating key, then splits it into length-prefixed strings.
    private static void decodeStrings3(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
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
            chars[index] ^= key ^ mask;
            ++index;
        }
        int pos = 0;
        int dst = offset;
        while (pos < chars.length) {
            // Reads the length char and moves pos past it in one step, so pos then points at the
            // first char of the string.
            final int len = chars[pos++];
            out[dst] = new String(chars, pos, len).intern();
            pos += len;
            ++dst;
        }
    }
    public static void cinitclone() {
        ProductionQueueUpdater.stringTable3 = new String[1];
        final int n = 53626;
        decodeStrings3("", n, ProductionQueueUpdater.stringTable3, 0);
        final char[] chars = "".toCharArray();
        chars[5] ^= 1727;
        final int length = 0x58CC7671;
    }
    public static void clears() {
    }
}
