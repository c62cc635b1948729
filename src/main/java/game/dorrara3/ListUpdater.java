/*
 * Moves one unit of an ItemRecord from a Board's pending list into its records, then saves the
 * board. On the non-instant path it adds one to the first record with a matching itemId, or
 * appends a copy with count 1, and then takes one off the entry, removing the entry from pending
 * once nothing is left. On the instant path the work goes to Board.applyEntry. Board.saveBoard
 * runs after either path. Notice texts come from a table that cinitclone fills when the class
 * loads.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ListUpdater implements Action {
    private Board world;
    /**
     * Chooses, in execute, between the one-unit transfer and Board.applyEntry.
     */
    private final boolean instant;
    /**
     * The itemId is matched against the board's records, and the count drops by one on each
     * non-instant execute.
     */
    private final ItemRecord entry;
    /**
     * Built once in the static initializer and indexed by execute for notices.
     */
    private static String[] strings;

    static {
        // regClass runs before cinitclone, so it happens before the string table exists.
        Static.regClass(217);
        cinitclone();
    }

    public ListUpdater(Board world, boolean instant, ItemRecord entry) {
        this.world = world;
        this.instant = instant;
        this.entry = entry;
    }

    @Override
    public final void execute() {
        if (!this.instant) {
            int total = 29 - 29;
            int limitCount = ((Vector) null).size();
            for (int i = 245 - 245; i < limitCount; i++) {
                ItemData limit = (ItemData) ((Vector) null).elementAt(i);
                if (this.entry.itemId - limit.amount >= 0 && this.entry.itemId - limit.amount <= (0x151 ^ 0x154)) {
                    int recordCount = this.world.records.size();
                    for (int j = 438 - 438; j < recordCount; j++) {
                        ItemRecord record;
                        if ((record = (ItemRecord) this.world.records.elementAt(j)).itemId - limit.amount >= 0
                                && record.itemId - limit.amount <= (308 - 14 ^ 0x123)) {
                            total += record.count;
                        }
                    }
                    if (total >= limit.level) {
                        Game3.showNotice(strings[0x2e7 ^ 0x2bf ^ 690 - 602]);
                        return;
                    }
                }
            }
            // found becomes 1 at the first record with the same itemId. The loop breaks there, so
            // only that first match is incremented.
            int found = 523 - 523;
            int recordCount = this.world.records.size();
            for (int j = 72 - 72; j < recordCount; j++) {
                ItemRecord record;
                if ((record = (ItemRecord) this.world.records.elementAt(j)).itemId == this.entry.itemId) {
                    record.count += 955 - 954;
                    found = 722 - 293 ^ 0x1ac;
                    break;
                }
            }
            // When no record matched, a new ItemRecord with the same itemId is filled from the
            // entry by copyFrom. Its count is then forced to 1, so it holds only the unit being
            // moved.
            if (found == 0) {
                ItemRecord record = new ItemRecord(this.entry.itemId);
                ItemRecord.copyFrom(this.entry, record);
                record.count = 0x184 ^ 0x185;
                this.world.records.addElement(record);
            }
            // For example, an entry with count 3 drops to 2 and stays pending; at count 1 it drops
            // to 0 and is removed from pending.
            this.entry.count -= 0x1a6 ^ 0x1a7;
            if (this.entry.count <= 0) {
                this.world.pending.removeElement(this.entry);
            }
        } else {
            // The instant path skips the per-unit bookkeeping above and leaves it to
            // Board.applyEntry.
            Board.applyEntry(this.world, this.entry);
        }

        // This saves on both paths, but not after the early return that follows a limit notice.
        Board.saveBoard(this.world);
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 603 - 141 ^ 0x1cf;
            case 2:
                return 0x1a1 ^ 0x1a3;
            case 3:
                return 554 - 416 ^ 0x89;
            case 4:
                return 433 - 282 ^ 0x93;
            case 5:
                return 0x1eb ^ 0x1ee;
            default:
                return 491 - 82 ^ 0x199;
        }
    }

    // Unmasks the buffer and splits it into length-prefixed strings.
    private static void decodeStrings(String str, int i, String[] strArr, int i2) {
        char[] toCharArray = str.toCharArray();
        // Each char is XORed with i combined with one of seven fixed keys, chosen by the char's
        // position mod 7, so the same input and i always give the same output.
        for (int i4 = 679 - 228 ^ 0x1c3; i4 < toCharArray.length; i4++) {
            int i3;
            switch (i4 % (552 - 545)) {
                case 0:
                    i3 = 31178 - 414;
                    break;
                case 1:
                    i3 = 23147 - 151;
                    break;
                case 2:
                    i3 = 5240 - 854;
                    break;
                case 3:
                    i3 = 58345 - 946;
                    break;
                case 4:
                    i3 = 27337 - 186 ^ 0x13e;
                    break;
                case 5:
                    i3 = 14393 - 171 ^ 0x142;
                    break;
                default:
                    i3 = 62009 - 32 ^ 0x16a;
                    break;
            }
            toCharArray[i4] = (char) (toCharArray[i4] ^ (i ^ i3));
        }
        int i5 = 0x271 ^ 0x271;
        int i6 = i2;
        // After unmasking, the char at i5 is a length, and the next that many chars form one
        // string stored at strArr[i6]. Slots start at i2 and advance by one per record.
        while (i5 < toCharArray.length) {
            int i7 = i5 + 1;
            int i8 = toCharArray[i5];
            // intern() makes equal strings share one instance.
            strArr[i6] = new String(toCharArray, i7, i8).intern();
            i5 = i7 + i8;
            i6++;
        }
    }

    public static void cinitclone() {
        // The array size is fixed here, before decodeStrings writes one slot per decoded record
        // into it.
        strings = new String[1412 - 773 ^ (1192 - 311 ^ 0x10f)];
        decodeStrings("", 1100 - 200 ^ (16884 - 475 ^ 0x93), strings, (0x31b ^ 0x2af) - (535 - 140 ^ 0xf2) ^ (0x278 ^ 0x243));
        "".toCharArray()[803 - 784] ^= 31220 - 485 ^ 0x1e;
        int i = (11621 - 189 ^ 0x17e) << 392 - 376 | 25351 - 446 ^ 0x119;
    }

    public static void clears() {
    }
}
