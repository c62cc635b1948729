/*
 * Command that moves one unit of an item record between board lists. When immediate is set, it
 * simply passes the record to Board.applyItem. Otherwise it adds one to the record with the same
 * code in session.debugMode, or appends a one-unit copy, and then takes one from the source
 * record, dropping it from session.stock when it runs out. The board is refreshed after either
 * path unless a notice ends execute early. The notice text comes from the strings table that
 * cinitclone fills once when the class loads.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class UpdateTask3 implements Command2 {
    private Board session;
    /**
     * When true, execute skips all list changes and hands target to Board.applyItem.
     */
    private final boolean immediate;
    /**
     * The source record; each non-immediate run lowers its count by exactly one.
     */
    private final ItemRecord target;
    private static String[] strings;

    static {
        // Registers class id 217 with Static, then fills the one-slot strings table.
        Static.regClass(217);
        cinitclone();
    }

    public UpdateTask3(Board board, boolean immediate, ItemRecord target) {
        this.session = board;
        this.immediate = immediate;
        this.target = target;
    }

    public final void execute() {
        if (!this.immediate) {
            int total = 0;
            int size = ((Vector) null).size();
            for (int i = 0; i < size; i++) {
                ItemData2 itemData2 = (ItemData2) ((Vector) null).elementAt(i);
                if (this.target.code - itemData2.level >= 0 && this.target.code - itemData2.level <= 5) {
                    int size2 = this.session.debugMode.size();
                    for (int j = 0; j < size2; j++) {
                        ItemRecord itemRecord = (ItemRecord) this.session.debugMode.elementAt(j);
                        if (itemRecord.code - itemData2.level >= 0 && itemRecord.code - itemData2.level <= 5) {
                            total += itemRecord.count;
                        }
                    }
                    if (total >= itemData2.kind) {
                        Game.showNotice(strings[0]);
                        return;
                    }
                }
            }
            // Only the first record whose code equals target's code gains a unit; break stops the
            // search, so later records with the same code stay untouched.
            boolean found = false;
            int size2 = this.session.debugMode.size();
            for (int j = 0; j < size2; j++) {
                ItemRecord itemRecord = (ItemRecord) this.session.debugMode.elementAt(j);
                if (itemRecord.code == this.target.code) {
                    itemRecord.count += 1;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // The copy takes target's fields through copyFrom, and count is set afterwards, so
                // the new record holds 1 whatever copyFrom wrote into it.
                ItemRecord itemRecord = new ItemRecord(this.target.code);
                ItemRecord.copyFrom(this.target, itemRecord);
                itemRecord.count = 1;
                this.session.debugMode.addElement(itemRecord);
            }
            // A target count of 3 becomes 2 and stays in stock; a count of 1 becomes 0, and the
            // record is removed from session.stock, not from debugMode.
            this.target.count -= 1;
            if (this.target.count <= 0) {
                this.session.stock.removeElement(this.target);
            }
        } else {
            Board.applyItem(this.session, this.target);
        }
        // Runs after both the immediate and the list-moving path, so the board shows the changed
        // lists or the applied item.
        Board.refreshBoard(this.session);
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise, for example 9 gives 0.
     */
    private static int clampIndex(int i) {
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

    // Unmasks the chars with a 7-step key cycle, then splits length-prefixed entries into strArr.
    private static void decodeStrings3(String str, int key, String[] strArr, int offset) {
        char[] charArray = str.toCharArray();
        for (int pos = 0; pos < charArray.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 30764;
                    break;
                case 1:
                    mask = 22996;
                    break;
                case 2:
                    mask = 4386;
                    break;
                case 3:
                    mask = 57399;
                    break;
                case 4:
                    mask = 27441;
                    break;
                case 5:
                    mask = 14028;
                    break;
                default:
                    mask = 62323;
                    break;
            }
            // Every char is XORed with key ^ mask, and the mask cycles with period 7, so positions
            // 0 and 7 share 30764.
            charArray[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < charArray.length) {
            // Each entry is read as a length char followed by that many chars, filling strArr one
            // slot per entry from offset.
            char length = charArray[pos];
            pos++;
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single index execute reads; decoding uses key 17166 starting at
        // slot 0.
        strings = new String[1];
        decodeStrings3("", 17166, strings, 0);
        "".toCharArray()[19] ^= 30737;
        int tag = (11734 << 16) | 24656;
    }

    public static void clears() {
    }
}
