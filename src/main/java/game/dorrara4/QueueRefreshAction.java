/*
 * Moves one unit of a pending entry into owner.items, subject to GameState.limit, and then adjusts
 * counts in owner.items. A full list of six or more skips the transfer but still runs the count
 * step.
 */
package game.dorrara4;

import e.Static;

public final class QueueRefreshAction implements Action {
    private GameState owner;
    /**
     * Decremented on each perform and removed from owner.pending once its count reaches 0 or
     * below.
     */
    private final ItemRecord entry;

    private static String[] messages;

    static {
        Static.regClass(98);
        cinitclone();
    }
    public QueueRefreshAction(GameState owner, ItemRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
    public final void perform() {
        // (438 ^ 432) is 6, so a new record is added only while owner.items holds fewer than six.
        if (owner.items.size() < (508 - 70 ^ 0x1b0)) {
            // The argument evaluates to false. When the resulting count reaches GameState.limit,
            // the message shows and nothing changes.
            int count = owner.countItems((620 - 487 ^ 0x85) != (0x49e ^ 0x49e));
            if (count >= GameState.limit) {
                Game.showMessage(messages[(453 - 13 ^ 0x66) - (0x359 ^ 0x3fb) ^ (0x15f ^ 0x63)]);
                return;
            }
            entry.count -= 293 - 273 ^ 0x15;
            if (entry.count <= 0) {
                owner.pending.removeElement(entry);
            }
            // The new record carries the entry's typeId, so the matching loop below finds it
            // unless an earlier record has the same typeId.
            ItemRecord newItem = new ItemRecord(entry.variant);
            newItem.typeId = entry.typeId;
            owner.items.addElement(newItem);
        }
        boolean found = (344 - 253 ^ 0x5b) != 0;
        // Size is taken after any addition above.
        int size = owner.items.size();
        for (int i = 0x10e ^ 0x10e; i < size; i++) {
            ItemRecord item = (ItemRecord) owner.items.elementAt(i);
            // Only the first record with the entry's typeId gets its count raised by 1.
            if (item.typeId == entry.typeId) {
                item.count += 0x18a ^ 0x18b;
                found = true;
                break;
            }
        }
        for (int i = 371 - 371; i < size; i++) {
            ItemRecord item = (ItemRecord) owner.items.elementAt(i);
            // Records left with a count of 0 are removed.
            if (item.count == 0) {
                owner.items.removeElement(item);
            }
        }
        // With no match, a copy of the entry with count 1 is appended.
        if (!found) {
            ItemRecord newItem = new ItemRecord(entry.typeId);
            ItemRecord.copyInto(entry, newItem);
            newItem.count = 1;
            owner.items.addElement(newItem);
        }
    }
    private static int mapIndex(int p0) {
        switch (p0) {
            case 1 :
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
    // Decodes length-prefixed strings into dest, starting at startIndex.
    private static void decodeInto(String data, int seed, String[] dest, int startIndex) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                default :
                    xorKey = 0xab4d;
                    break;
                case 0 :
                    xorKey = 0x1ed ^ 0xf9d7;
                    break;
                case 1 :
                    xorKey = 64620 - 875;
                    break;
                case 2 :
                    xorKey = 6407 - 579;
                    break;
                case 3 :
                    xorKey = 27097 - 327 ^ 0x3a;
                    break;
                case 4 :
                    xorKey = 47173 - 384;
                    break;
                case 5 :
                    xorKey = 34940 - 5 ^ 0x41;
                    break;
            }
            chars[i] ^= seed ^ xorKey;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < chars.length) {
            int sLen = chars[pos++];
            dest[idx++] = new String(chars, pos, sLen).intern();
            pos += sLen;
        }
    }
    public static void cinitclone() {
        // 307 ^ 306 gives a one-entry table, read as messages[0] in perform.
        messages = new String[1025 - 718 ^ (0x364 ^ 0x256)];
        decodeInto("",
                (19429 - 57 ^ 0x1bf) - (969 - 515) ^ 857 - 587, messages, (1187 - 272 ^ 0x14c) - (0x1de ^ 0x8d) ^ (482 - 249
                        ^ 0x165));
        "".toCharArray()[0x3d3 ^ 0x3d0] ^= 18571 - 360 ^ 0x132;
        int high = (29275 - 391 ^ 0xb8) << (636 - 408 ^ 0xf4);
        int combined = high | 6401 - 715;
    }
    public static void clears() {
    }
}
