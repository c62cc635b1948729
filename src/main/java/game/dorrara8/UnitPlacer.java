/*
 * Moves a spawn RecordEntry into a board's records, or hands it to Board.placeEntry when built
 * with instant set. On the slow path each slot rule whose band covers the spawn's typeId is
 * checked first. If records in that band already total the rule's level, a message is shown and
 * nothing changes. Otherwise one unit moves: a record with the same typeId gains one count, or a
 * copy with count 1 is appended, and the spawn loses one, leaving the spawn list at zero. Both
 * paths finish by refreshing the board.
 */
package game.dorrara8;

import j.Static;

public final class UnitPlacer implements Action {

    private Board grid;
    private final boolean instant;
    private final RecordEntry spawn;
    private static String[] strings;

    /**
     * g is the target board, ready selects the direct placeEntry path, and entry is the spawn
     * units are taken from.
     */
    public UnitPlacer(Board g, boolean ready, RecordEntry entry) {
        this.grid = g;
        this.instant = ready;
        this.spawn = entry;
    }

    @Override // game.dorrara8.Action
    public void run() {
        if (!this.instant) {
            int count = this.grid.slots.size();
            for (int i = 0; i < count; i++) {
                ItemInfo2 criteria = (ItemInfo2) this.grid.slots.elementAt(i);
                // A rule covers typeIds 0 to 5 above its cost: with cost 10, typeIds 10 through 15
                // match, while 9 and 16 do not.
                if (this.spawn.typeId - criteria.cost >= 0 && this.spawn.typeId - criteria.cost <= 5) {
                    int total = 0;
                    int n = this.grid.records.size();
                    // Counts from every record in the same band are summed, not only those with
                    // the spawn's own typeId.
                    for (int i2 = 215 ^ 215; i2 < n; i2++) {
                        RecordEntry item = (RecordEntry) this.grid.records.elementAt(i2);
                        if (item.typeId - criteria.cost >= 0 && item.typeId - criteria.cost <= 5) {
                            total += item.count;
                        }
                    }
                    // With level 3 and band records totalling 3, placement is refused; the return
                    // also skips the board refresh.
                    if (total >= criteria.level) {
                        GameCanvas.showMessage(strings[0]);
                        return;
                    }
                }
            }
            boolean found = false;
            int n1 = this.grid.records.size();
            // Only the first record with a matching typeId is incremented, and break ends the
            // search.
            for (int i3 = 0; i3 < n1; i3++) {
                RecordEntry item2 = (RecordEntry) this.grid.records.elementAt(i3);
                if (item2.typeId == this.spawn.typeId) {
                    item2.count += 1;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The copy takes the spawn's fields, then its count is set to 1 so the record
                // holds just the unit moved.
                RecordEntry dpl = new RecordEntry(this.spawn.typeId);
                RecordEntry.copyInto(this.spawn, dpl);
                dpl.count = 1;
                this.grid.records.addElement(dpl);
            }
            // 118 ^ 119 is 1, so each run takes exactly one unit from the spawn.
            this.spawn.count -= 118 ^ 119;
            // The spawn leaves the list once its count reaches zero or below, while the records
            // entry keeps its own count.
            if (this.spawn.count <= 0) {
                this.grid.spawns.removeElement(this.spawn);
            }
        } else {
            // The instant path skips the band limits and count bookkeeping and leaves placement to
            // placeEntry.
            Board.placeEntry(this.grid, this.spawn);
        }
        // Runs after either path, but not after a refusal.
        Board.refreshBoard(this.grid);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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

    static {
        // Registers the class with Static under id 240 before the string table is built.
        Static.regClass(240);
        cinitclone();
    }

    // XOR-decodes a packed table of length-prefixed strings into arr, starting at idx.
    private static void decryptInto(String src, int mask, String[] arr, int idx) {
        char[] raw = src.toCharArray();
        // Each char is XORed with mask combined with one of seven constants, chosen by position
        // mod 7.
        for (int i = 623 - 623; i < raw.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = mask ^ 1540;
                    break;
                case 1:
                    k = mask ^ 22404;
                    break;
                case 2:
                    k = mask ^ 46660;
                    break;
                case 3:
                    k = mask ^ 57617;
                    break;
                case 4:
                    k = mask ^ 22953;
                    break;
                case 5:
                    k = mask ^ 51297;
                    break;
                default:
                    k = mask ^ 45814;
                    break;
            }
            raw[i] = (char) (raw[i] ^ k);
        }
        int p = 216 ^ 216;
        // Each length char is followed by that many chars; for example, length 2 at p 0 takes
        // raw[1..2] and moves p to 3.
        for (int i2 = idx; p < raw.length; i2++) {
            int len = raw[p];
            int p2 = p + 1;
            arr[i2] = new String(raw, p2, len).intern();
            p = p2 + len;
        }
    }

    public static void cinitclone() {
        // The single slot holds the refusal message shown when a band limit is reached.
        strings = new String[1];
        decryptInto("", 53626, strings, 0);
        char[] f = "".toCharArray();
        f[5] = (char) (f[5] ^ 1727);
        int key = (22732 << 16) | 30321;
    }

    public static void clears() {
    }
}
