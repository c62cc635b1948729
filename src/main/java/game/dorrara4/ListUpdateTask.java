/*
 * Action that moves one unit of an item from a screen's sourceList into its selectedList. While
 * fewer than six entries are selected and the screen's check(false) is negative, the item's count
 * drops by one, the item leaves sourceList at zero, and a copy with its variant and typeId is
 * appended; a non-negative check shows strings[0] and stops. The run then adds one to the first
 * selected entry with the same typeId, prunes zero-count entries, and appends a count-1 copy when
 * no typeId matched.
 */
package game.dorrara4;

import e.Static;

/**
 * Task chuyển một item từ danh sách nguồn sang danh sách đích của Screen.
 */
public final class ListUpdateTask implements Action {

    static {
        // Registers the class under id 245 and fills strings before any run.
        Static.regClass(245);
        cinitclone();
    }

    private Screen screen;
    private final ItemRecord item;
    /**
     * Holds the single message shown when check blocks the move.
     */
    private static String[] strings;

    public ListUpdateTask(Screen screen, ItemRecord item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void run() {
        // The selection holds at most six entries; at six or more this block is skipped and only
        // the counting steps below run.
        if (screen.selectedList.size() < 6) {
            int result = screen.check(false);
            if (result >= 0) {
                GameState.showMessage(strings[0]);
                return;
            }

            // A count of 1 reaches 0 here, which removes the item from sourceList.
            item.count -= 1;
            if (item.count <= 0) {
                screen.sourceList.removeElement(item);
            }

            // The loop below then increments the first selected entry sharing this typeId, which
            // may be this copy or an earlier entry.
            ItemRecord copy;
            copy = new ItemRecord(item.variant);
            copy.typeId = item.typeId;
            screen.selectedList.addElement(copy);
        }

        boolean found = false;
        int size = screen.selectedList.size();
        for (int i = 0; i < size; i++) {
            ItemRecord entry = (ItemRecord) screen.selectedList.elementAt(i);
            if (entry.typeId == item.typeId) {
                entry.count += 1;
                found = true;
                break;
            }
        }

        for (int i = 0; i < size; i++) {
            ItemRecord entry = (ItemRecord) screen.selectedList.elementAt(i);
            if (entry.count == 0) {
                screen.selectedList.removeElement(entry);
            }
        }

        // Runs only when no selected entry shares the item's typeId; the new entry takes the
        // item's fields through copyInto and its count is forced to 1.
        if (!found) {
            ItemRecord entry = new ItemRecord(item.typeId);
            ItemRecord.copyInto(item, entry);
            entry.count = 1;
            screen.selectedList.addElement(entry);
        }
    }

    /**
     * Returns x for 1 to 5 and 0 for anything else.
     */
    private static int codeFor(int x) {
        switch (x) {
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

    // Giải mã bảng chuỗi: XOR từng ký tự rồi tách theo độ dài đứng trước mỗi chuỗi
    private static void decodeStrings(final String packed, final int base, final String[] out, final int outOffset) {
        // The mask repeats every seven chars and is combined with base; each decoded string is
        // interned and stored from outOffset on.
        char[] arr = packed.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 14521;
                    break;
                case 1:
                    mask = 38382;
                    break;
                case 2:
                    mask = 19444;
                    break;
                case 3:
                    mask = 28159;
                    break;
                case 4:
                    mask = 42601;
                    break;
                case 5:
                    mask = 8524;
                    break;
                default:
                    mask = 36928;
                    break;
            }
            arr[i] ^= base ^ mask;
        }
        int p = 0, idx = outOffset;
        while (p < arr.length) {
            char len = arr[p++];
            out[idx++] = new String(arr, p, len).intern();
            p += len;
        }
    }

    /**
     * Allocates the one-entry strings array and fills it.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 9051, strings, 0);
        "".toCharArray()[13] ^= 17571;
        int i = 0x6A31 << 16 | 0x492C;
    }

    public static void clears() {
    }
}
