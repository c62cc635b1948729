/*
 * Acts on one shop entry for a GameState, and the constructor's flag picks the path. With flag
 * false it moves one unit of the entry into the owner's records, unless a range limit forbids it.
 * With flag true it hands the entry to GameState.applyItem. Both paths finish with
 * GameState.refreshShop, except when a limit blocks the move.
 */
package game.dorrara4;

import e.Static;

public final class BuildingUpdater implements Action {

    private GameState owner;
    /**
     * False selects the move-into-records path and true selects applyItem.
     */
    private final boolean flag;
    private final ItemRecord entry;
    private static String[] strings;

    public BuildingUpdater(GameState owner, boolean flag, ItemRecord entry) {
        this.owner = owner;
        this.flag = flag;
        this.entry = entry;
    }

    public final void execute() {
        if (!this.flag) {
            int i = 0;

            for (int entryCount = this.owner.entries.size(); i < entryCount; ++i) {
                TextEntry limit = (TextEntry) this.owner.entries.elementAt(i);
                // A limit covers typeIds from limit.x to limit.x + 5. Only limits whose range
                // holds the entry are checked.
                if (this.entry.typeId - limit.x >= 0 && this.entry.typeId - limit.x <= 5) {
                    int total = 0;
                    int j = 0;

                    for (int recordCount = this.owner.records.size(); j < recordCount; ++j) {
                        ItemRecord record;
                        // Sums the counts of all records in that range. For example, with limit.x
                        // 10 and limit.y 3, records of type 10 (count 2) and type 15 (count 1)
                        // give a total of 3, so moving a type-12 entry is refused.
                        if ((record = (ItemRecord) this.owner.records.elementAt(j)).typeId - limit.x >= 0 && record.typeId - limit.x <= 5) {
                            total += record.count;
                        }
                    }

                    if (total >= limit.y) {
                        Game.showMessage(strings[0]);
                        // Returns before any change and skips refreshShop.
                        return;
                    }
                }
            }

            boolean found = false;
            int k = 0;

            for (int recordCount = this.owner.records.size(); k < recordCount; ++k) {
                ItemRecord record;
                // Records of the same typeId are merged: only the first match is incremented.
                if ((record = (ItemRecord) this.owner.records.elementAt(k)).typeId == this.entry.typeId) {
                    record.count += 1;
                    found = true;
                    break;
                }
            }

            if (!found) {
                ItemRecord copy;
                // With no match, a copy of the entry with count 1 is appended, so the shop entry
                // itself never goes into records.
                ItemRecord.copyInto(this.entry, copy = new ItemRecord(this.entry.typeId));
                copy.count = 1;
                this.owner.records.addElement(copy);
            }

            this.entry.count -= 1;
            // The entry leaves shopItems once its count reaches zero or less.
            if (this.entry.count <= 0) {
                this.owner.shopItems.removeElement(this.entry);
            }
        } else {
            GameState.applyItem(this.owner, this.entry);
        }

        GameState.refreshShop(this.owner);
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
        switch (value) {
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

    // Unmasks the string table with a rotating XOR key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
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
            }

            chars[i] ^= key ^ mask;
        }

        int pos = 0;

        // Each entry is one length char followed by that many chars. Slots are filled from offset
        // onward until the chars run out, so target needs one slot per entry.
        for (int slot = offset; pos < chars.length; ++slot) {
            char length = chars[pos++];
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Allocates the single slot that execute reads as strings[0].
        strings = new String[1];
        decodeStrings("", 53626, strings, 0);
        ""
                .toCharArray()[5] ^= 1727;
        int unused = 22732 << 16 | 30321;
    }

    public static void clears() {
    }

    static {
        // Passes 240 to Static.regClass, then runs cinitclone so strings is allocated before
        // execute can read it.
        Static.regClass(240);
        cinitclone();
    }
}
