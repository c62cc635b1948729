/*
 * Builds a confirmation prompt for the item under a board's cursor and hands it to the game's
 * confirm dialog. execute reads the list element at the selector's cursor and splices its name and
 * count between three strings from a static table. It passes a CommitSelectionCommand bound to
 * this action as the follow-up. The table is filled by cinitclone, which the static block runs
 * after registering the class, so it is ready before any instance can call execute.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class ItemInfoAction implements MenuAction {
    public final Board selector;
    private final Vector items;
    private static String[] strings;

    public ItemInfoAction(Board selector, Vector items) {
        this.selector = selector;
        this.items = items;
    }

    public final void execute() {
        // The cursor must index an existing element, or elementAt throws; the cast requires every
        // element of the list to be an ItemRecord.
        ItemRecord item = (ItemRecord) this.items.elementAt(this.selector.cursor);
        String message = (new StringBuffer(strings[0])).append(item.name).append(strings[1]).append(item.count).append(strings[2]).toString();
        Game.showConfirm(message, new CommitSelectionCommand(this));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other input, including zero and negatives.
     */
    private static int toRange(int value) {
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

    // Unmasks the packed data and splits it into length-prefixed strings
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 49929;
                    break;
                case 1:
                    mask = 35515;
                    break;
                case 2:
                    mask = 8099;
                    break;
                case 3:
                    mask = 34221;
                    break;
                case 4:
                    mask = 62762;
                    break;
                case 5:
                    mask = 5333;
                    break;
                default:
                    mask = 35402;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each record is one char giving a length followed by that many chars, and each record
        // fills the next slot of out from offset onward; a length running past the end makes the
        // String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the three pieces that execute places around the item's name and count.
        strings = new String[3];
        decode("", 26822, strings, 0);
        "".toCharArray()[12] ^= 15622;
        int packed = 26621 << 16 | 12302;
    }

    public static void clears() {
    }

    static {
        Static.regClass(111);
        cinitclone();
    }
}
