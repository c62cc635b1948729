/*
 * Command that applies a bought effect: it deducts the item's cost from the player's bonusTimer,
 * appends the entry to the selected target's effects4 vector, and shows a decoded message. The
 * class is registered in the static block, and cinitclone then fills the one-slot stringTable that
 * run3 reads.
 */
package game.dorrara7;

import h.Static;

public final class QueueAddTask implements Command2 {
    private TargetSelectAction world;
    private final ItemCatalog item;
    private final ItemInfo5 entry;

    public QueueAddTask(TargetSelectAction world, ItemCatalog item, ItemInfo5 entry) {
        this.world = world;
        this.item = item;
        this.entry = entry;
    }

    public final void run3() {
        // The cost is read from the item when run3 executes, not when the task is built; with
        // bonusTimer 80 and cost 50 it becomes 30.
        GameState.display.player.bonusTimer -= this.item.cost;
        // world.selected is read at run time, so the effect goes to whichever target is selected
        // when the task runs.
        this.world.selected.effects4.addElement(this.entry);
        GameState.showMessage(stringTable[0], false);
    }

    private static int mapIndex(int i) {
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

    static {
        Static.regClass(220);
        cinitclone();
    }

    /**
     * The mask cycles every 7 chars by position, and each is XORed with the key; the decoded chars
     * are then consumed as a length char followed by that many chars, producing one interned
     * string per entry.
     */
    private static void decodeStrings(String packed, int key, String[] target, int startIdx) {
        char[] bytes = packed.toCharArray();
        for (int pos = 0; pos < bytes.length; pos++) {
            int mask = 0;
            switch (pos % 7) {
                case 0:
                    mask = 2009;
                    break;
                case 1:
                    mask = 39738;
                    break;
                case 2:
                    mask = 52601;
                    break;
                case 3:
                    mask = 11547;
                    break;
                case 4:
                    mask = 43459;
                    break;
                case 5:
                    mask = 33965;
                    break;
                default:
                    mask = 45615;
                    break;
            }
            bytes[pos] = (char) (bytes[pos] ^ (key ^ mask));
        }
        // Each entry is a length char followed by that many chars.
        int offset = 0;
        int idx = startIdx;
        while (offset < bytes.length) {
            int len = bytes[offset];
            offset++;
            target[idx] = new String(bytes, offset, len).intern();
            offset += len;
            idx++;
        }
    }

    public static void cinitclone() {
        String[] table = new String[1];
        // The table is published before decoding, so entries land directly in the shared array.
        stringTable = table;
        decodeStrings("", 31077, table, 0);
        "".toCharArray()[12] ^= 32423;
        int seed = 426 << 16 | 30492;
    }

    public static void clears() {
    }

    private static String[] stringTable;
}
