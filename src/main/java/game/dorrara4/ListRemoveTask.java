/*
 * An Action that deletes the selected entry of the list held by a ListOpenAction. It sends the
 * entry's label through PacketSender2, removes the entry from both the items and pages vectors,
 * moves the shared selection back by one, recomputes the scroll limit and shows a message taken
 * from cloneNames.
 */
package game.dorrara4;

import e.Static;

public final class ListRemoveTask implements Action {
    private static String[] cloneNames;
    private ListOpenAction board;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public ListRemoveTask(ListOpenAction board) {
        this.board = board;
    }

    /**
     * ItemListScreen5.selectedIndex must be a valid index into both items and pages, which are
     * kept parallel and change together.
     */
    public final void execute() {
        // The label is read and sent before the removal, while the element still sits at the
        // selected index.
        PacketSender2.getInstance().sendStringNoFlush(((Actor) board.list.items.elementAt(ItemListScreen5.selectedIndex)).label);
        board.list.items.removeElementAt(ItemListScreen5.selectedIndex);
        board.list.pages.removeElementAt(ItemListScreen5.selectedIndex);
        // Selection moves to the previous entry and is clamped at 0, so removing entry 0 leaves
        // index 0, which now holds the former entry 1.
        ItemListScreen5.selectedIndex--;
        if (ItemListScreen5.selectedIndex < 0) {
            ItemListScreen5.selectedIndex = 0;
        }
        ItemListScreen5.relayout(board.list);
        // The limit is count * itemHeight - (viewHeight - 32), clamped at 0. For example, 5 items
        // of height 20 in a view of 132 give 100 - 100 = 0.
        ItemListScreen5.maxScroll = board.list.items.size() * ItemListScreen5.getItemHeight(board.list) - (ItemListScreen5.getViewHeight(board.list) - 32);
        if (ItemListScreen5.maxScroll < 0) {
            ItemListScreen5.maxScroll = 0;
        }
        Game.showMessage(cloneNames[0]);
    }

    /**
     * Returns idx for 1 through 5 and 0 otherwise.
     */
    private static int mapIndex(int idx) {
        switch (idx) {
            case 2:
                return 2;
            case 1:
                return 1;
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

    /**
     * Uses the same scheme as elsewhere with its own seven factors: the XOR is applied per
     * position, and the result is split into length-prefixed interned strings from buf[startIdx].
     */
    private static void decodeStrings(String input, int keyVal, String[] buf, int startIdx) {
        char[] chars = input.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int base;
            switch (idx % 7) {
                case 0:
                    base = 12011;
                    break;
                case 1:
                    base = 53643;
                    break;
                case 2:
                    base = 35734;
                    break;
                case 3:
                    base = 42173;
                    break;
                case 4:
                    base = 12246;
                    break;
                case 5:
                    base = 22643;
                    break;
                default:
                    base = 60721;
                    break;
            }
            chars[idx] ^= base ^ keyVal;
        }
        int pos = 0;
        int target = startIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            buf[target++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Allocates the single slot of cloneNames and decodes the message into slot 0.
     */
    public static void cinitclone() {
        cloneNames = new String[1];
        decodeStrings("", 27831, cloneNames, 0);
        char[] clonec = "".toCharArray();
        clonec[16] = (char) (clonec[16] ^ 29144);
        int packed = 14765 << 16 | 1154;
    }

    public static void clears() {
    }

}
