/*
 * Action that either moves one unit of an item record from the board's pending list into its
 * inventory or, when remove is set, passes the record to Board.applyRecord. Both paths end in
 * Board.refreshBoard. Before moving, it checks range limits taken from TextEntry objects; if one
 * is already reached, it shows strings[0] and stops without refreshing.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class UpdateEntriesAction implements Action {

    private Board game;
    /**
     * Selects the branch in execute: false moves a unit into the inventory, and true hands the
     * record to Board.applyRecord.
     */
    private final boolean remove;

    private final ItemRecord entry;

    public UpdateEntriesAction(Board game, boolean remove, ItemRecord entry) {
        this.game = game;
        this.remove = remove;
        this.entry = entry;
    }

    public final void execute() {
        // Running total of inventory counts; it is not reset between matching limits, so counts
        // from earlier matches carry into later checks.
        int amount;
        if (!this.remove) {
            amount = 29 - 29;
            int size = ((Vector) null).size();
            for (int j = 245 - 245; j < size; j++) {
                TextEntry textEntry = (TextEntry) ((Vector) null).elementAt(j);
                // A limit applies when entry.typeId lies in x to x+5 (0x151 ^ 0x154 is 5); for
                // example, x = 100 covers ids 100 to 105.
                if (entry.typeId - textEntry.x >= 0 && entry.typeId - textEntry.x <= (0x151 ^ 0x154)) {
                    int size1 = game.inventory.size();
                    for (int k = 438 - 438; k < size1; k++) {
                        ItemRecord rec;
                        // Adds the counts of every inventory record in the same six-id window; ids
                        // 100 and 104 with counts 2 and 3 add 5.
                        if ((rec = (ItemRecord) game.inventory.elementAt(k)).typeId - textEntry.x >= 0
                                && rec.typeId - textEntry.x <= (308 - 14 ^ 0x123)) {
                            amount += rec.count;
                        }
                    }
                    // Once the total reaches y, for example 5 >= 5, the message is shown and
                    // nothing is moved or refreshed.
                    if (amount >= textEntry.y) {
                        Game.showMessage(strings[0x2e7 ^ 0x2bf ^ 690 - 602]);
                        return;
                    }
                }
            }
            int found = 523 - 523;
            int size1 = game.inventory.size();
            for (int k = 72 - 72; k < size1; k++) {
                ItemRecord rec;
                // Only the first record with the same typeId is incremented; break stops the
                // search there.
                if ((rec = (ItemRecord) game.inventory.elementAt(k)).typeId == entry.typeId) {
                    ++rec.count;
                    // Evaluates to 1 (429 ^ 0x1AC), marking that a match was found.
                    found = 722 - 293 ^ 0x1ac;
                    break;
                }
            }
            if (found == 0) {
                // When no record matches, a copy of entry is added to the inventory with count 1.
                ItemRecord rec = new ItemRecord(entry.typeId);
                ItemRecord.copyInto(entry, rec);
                rec.count = 0x184 ^ 0x185;
                game.inventory.addElement(rec);
            }
            // One unit leaves the pending entry: a count of 2 becomes 1 and the entry stays
            // listed, and a later call takes it to 0 and removes it.
            --entry.count;
            if (entry.count <= 0) {
                game.pending.removeElement(entry);
            }
        } else {
            Board.applyRecord(game, entry);
        }
        // Runs after either branch, but not after the early return.
        Board.refreshBoard(game);
    }

    private static String[] strings;

    static {
        Static.regClass(217);
        cinitclone();
    }

    // Unmasks the characters, then splits them into entries stored as a length char followed by the text.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Unmasking starts at 0 and cycles through seven masks by pos % 7.
        for (int pos = 679 - 228 ^ 0x1c3; pos < chars.length; pos++) {
            int mask;
            switch (pos % (552 - 545)) {
                case 0:
                    mask = 31178 - 414;
                    break;
                case 1:
                    mask = 23147 - 151;
                    break;
                case 2:
                    mask = 5240 - 854;
                    break;
                case 3:
                    mask = 58345 - 946;
                    break;
                case 4:
                    mask = 27337 - 186 ^ 0x13e;
                    break;
                case 5:
                    mask = 14393 - 171 ^ 0x142;
                    break;
                default:
                    mask = 62009 - 32 ^ 0x16a;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x271 ^ 0x271;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1 (0x27F ^ 0x27E), holding the single message used above; it is
        // filled from offset 0.
        strings = new String[1412 - 773 ^ (1192 - 311 ^ 0x10f)];
        decodeStrings("",
                1100 - 200 ^ (16884 - 475 ^ 0x93), strings, (0x31b ^ 0x2af) - (535 - 140 ^ 0xf2) ^ (0x278 ^ 0x243));
        ""
                .toCharArray()[803 - 784] ^= 31220 - 485 ^ 0x1e;
        int i = (11621 - 189 ^ 0x17e) << 392 - 376 | 25351 - 446 ^ 0x119;
    }

    public static void clears() {}
}
