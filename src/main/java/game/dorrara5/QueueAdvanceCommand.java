/*
 * Moves one unit of an ItemRecord into a Board2's record list, or applies it to the board directly
 * when instant is set. In the non-instant path each ConfigEntry whose window covers the entry's
 * index caps the summed counts of all records in that window. If any cap is reached a message is
 * shown and nothing changes. Otherwise the unit is merged into the record with the same index or
 * into a new copy holding one unit. The entry's own count then drops, and at zero it leaves
 * board.messages.
 */
package game.dorrara5;

import f.Static;

public final class QueueAdvanceCommand implements Action {
    private Board2 board;
    private final boolean instant;
    private final ItemRecord entry;
    private static String[] strings;

    static {
        Static.regClass(240);
        cinitclone();
    }

    public QueueAdvanceCommand(Board2 board, boolean isInstant, ItemRecord rec) {
        this.board = board;
        this.instant = isInstant;
        this.entry = rec;
    }

    public final void execute() {
        if (!this.instant) {
            // проверка лимита: записи в пределах 5 позиций от delay
            int count = board.configs.size();

            for (int i = 0; i < count; i++) {
                ConfigEntry config = (ConfigEntry) board.configs.elementAt(i);

                // The window runs from delay to delay + 5 inclusive: with delay 10, indices 10
                // through 15 fall inside.
                if (entry.index - config.delay >= 0 && entry.index - config.delay <= 5) {
                    int total = 0;
                    int recordCount = board.records.size();

                    // Sums every record in the window, not only the one matching the entry's
                    // index.
                    for (int j = 0; j < recordCount; j++) {
                        ItemRecord existing = (ItemRecord) board.records.elementAt(j);
                        if (existing.index - config.delay >= 0 && existing.index - config.delay <= 5) {
                            total += existing.count;
                        }
                    }

                    // With level 3 a window total of 3 refuses the add and 2 lets it through; the
                    // early return also skips refresh.
                    if (total >= config.level) {
                        Game.showMessage(strings[0]);
                        return;
                    }
                }
            }

            boolean found = false;
            int recordCount = board.records.size();

            // Only the first record with a matching index is incremented, since the loop breaks
            // there.
            for (int j = 0; j < recordCount; j++) {
                ItemRecord existing = (ItemRecord) board.records.elementAt(j);
                if (existing.index == entry.index) {
                    existing.count++;
                    found = true;
                    break;
                }
            }

            if (!found) {
                // ItemRecord.copyFrom receives entry and the new record; count is then set to 1
                // whatever entry.count was.
                ItemRecord newRecord = new ItemRecord(entry.index);
                ItemRecord.copyFrom(entry, newRecord);
                newRecord.count = 1;
                board.records.addElement(newRecord);
            }

            // At zero or below the entry is removed from board.messages, not from board.records.
            entry.count--;
            if (entry.count <= 0) {
                board.messages.removeElement(entry);
            }
        } else {
            // прямое добавление записи в board
            Board2.applyRecord(board, entry);
        }

        // Reached by both paths; the refused path above returns before it.
        board.refresh(0);
    }

    /**
     * Returns i for 1 through 5 and 0 for any other value, such as 6 or -1.
     */
    private static int indexOrZero(int i) {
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

    // Each table entry is stored as a length char followed by that many chars.
    private static void Decoding_Call(String encoded, int key, String[] out, int index) {
        char[] chars = encoded.toCharArray();

        for (int m = 0; m < chars.length; m++) {
            int mask;
            switch (m % 7) {
            case 0:
                mask = 0x0604;
                break;
            case 1:
                mask = 0x5784;
                break;
            case 2:
                mask = 0xB644;
                break;
            case 3:
                mask = 0xE111;
                break;
            case 4:
                mask = 0x59A9;
                break;
            case 5:
                mask = 0xC861;
                break;
            default:
                mask = 0xB2F6;
                break;
            }
            chars[m] ^= key ^ mask;
        }

        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        Decoding_Call("", 0xD17A, strings, 0);
        int seed = 0x58CC7671;
    }

    public static void clears() {
    }
}
