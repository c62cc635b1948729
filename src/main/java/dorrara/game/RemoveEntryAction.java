/*
 * Deletes the currently selected entry from the target's list model when chosen from a menu. The
 * selected entry's name is sent through PacketSender first. The entry is then removed from both
 * items and rows at ItemListScreen2.selectedIndex, the selection steps up, and the list is laid
 * out again. maxScroll is recomputed for the shorter list, and a message from strings[0] is shown.
 * Selection and scroll limits are static fields shared with ItemListScreen2.
 */
package dorrara.game;

import i.Static;

public final class RemoveEntryAction implements MenuAction
{

    private EmptyListCommand target;

    public RemoveEntryAction(final EmptyListCommand target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        final PacketSender packetSender = PacketSender.getInstance();
        final EmptyListCommand sendTarget = this.target;
        // The name must be read and sent before removal, because removal shifts every later
        // element down one index.
        packetSender.sendString(((ListEntry) sendTarget.model.items.elementAt(ItemListScreen2.selectedIndex)).name);

        // Remove entry from both lists and decrement selectedIndex
        final EmptyListCommand itemsTarget = this.target;
        // items and rows are removed at the same index, which keeps the two vectors parallel.
        itemsTarget.model.items.removeElementAt(ItemListScreen2.selectedIndex);

        final EmptyListCommand rowsTarget = this.target;
        rowsTarget.model.rows.removeElementAt(ItemListScreen2.selectedIndex);

        // The selection moves to the previous entry; deleting index 0 gives -1, which is clamped
        // back to 0.
        ItemListScreen2.selectedIndex--;
        if (ItemListScreen2.selectedIndex < 0) {
            ItemListScreen2.selectedIndex = 0;
        }

        final EmptyListCommand layoutTarget = this.target;
        // The relayout runs before item and view heights are measured for the new scroll limit.
        ItemListScreen2.relayout(layoutTarget.model);

        // maxScroll = size * itemHeight - (viewHeight - 32)
        final EmptyListCommand sizeTarget = this.target;
        final int size = sizeTarget.model.items.size();

        final EmptyListCommand heightTarget = this.target;
        final int itemHeight = ItemListScreen2.getItemHeight(heightTarget.model);

        final EmptyListCommand viewTarget = this.target;
        final int viewHeight = ItemListScreen2.getViewHeight(viewTarget.model);

        // For example 5 items of height 20 with a view height of 100 give 100 - 68 = 32. The value
        // is clamped to 0 when the list fits in the view.
        ItemListScreen2.maxScroll = size * itemHeight - (viewHeight - 32);
        if (ItemListScreen2.maxScroll < 0) {
            ItemListScreen2.maxScroll = 0;
        }

        Game.showMessage(strings[0]);
    }

    /**
     * Returns states 1 to 5 unchanged and 0 for anything else.
     */
    private static int indexOffset(int state) {
        switch (state) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * Uses the same length-prefixed XOR scheme as the other classes, with its own seven masks.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] value = s.toCharArray();
        for (int i = 0; i < value.length; ++i) {
            // Key depends on the position modulo 7
            int mask;
            switch (i % 7) {
                case 0: mask = 12011;
                    break;
                case 1: mask = 53643;
                    break;
                case 2: mask = 35734;
                    break;
                case 3: mask = 42173;
                    break;
                case 4: mask = 12246;
                    break;
                case 5: mask = 22643;
                    break;
                default: mask = 60721;
                    break;
            }
            // Decode in place
            value[i] = (char) (value[i] ^ n ^ mask);
        }
        // Each string is stored as its length followed by its characters
        int j = 0;
        int k = n2;
        while (j < value.length) {
            final char c = value[j];
            array[k] = new String(value, ++j, c).intern();
            j += c;
            ++k;
        }
    }
    private static                String[]                  strings;

    static {
        // Registers class id 15, then fills strings.
        Static.regClass(15);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 27831, strings, 0);
        "".toCharArray()[16] ^= 29144;
        int key = 14765 << 16 | 1154;
    }

    /**
     * Has no body.
     */
    public static void clears() {
    }
}
