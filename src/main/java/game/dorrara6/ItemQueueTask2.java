/*
 * Runs as a deferred action. It subtracts a resource entry's count from the player's elapsedTicks,
 * appends the given item to the commanded unit's entries, and shows a message from this class's
 * string table. The table is filled once, by the static initializer, which registers the class
 * with Static.regClass before decoding the strings.
 */
package game.dorrara6;

import g.Static;

public final class ItemQueueTask2 implements Action {

    private UnitCommand state;

    private final ResourceTable entry;

    private final Item item;

    public ItemQueueTask2(final UnitCommand state, final ResourceTable entry, final Item item) {
        this.state = state;
        this.entry = entry;
        this.item = item;
    }

    @Override
    public final void run2() {
        Game.display.player.elapsedTicks -= entry.count;
        this.state.unit.entries.addElement(this.item);
        // strings[0] is set before run2 can ever be called, because the static block fills the
        // table when the class is first used.
        Game.showMessage(strings[0], false);
    }

    static {
        Static.regClass(223);
        // This must run in the static block, because run2 reads strings[0] without checking it.
        ItemQueueTask2.initStrings();
    }

    private static int constantOf(int shift) {
        switch (shift) {
            case 1: return 22 - 21;
            case 2: return 2;
            case 3: return 41 - 38;
            case 4: return 4;
            case 5: return 635 - 630;
        }
        return 606 - 158 ^ 0x1c0;
    }

    // Unmasks the packed string data; each entry is a length char followed by its characters.
    private static void loadStrings(String str, int offset, String[] arr, int idx) {
        char[] arr2 = str.toCharArray();
        for (int i = 878 - 878; i < arr2.length; i++) {
            int b;
            // The mask repeats every 7 characters by index, and each mask is XORed with offset, so
            // decoding needs the same offset that was used when packing.
            switch (i % 7) {
                case 0:
                    b = 41306 - 107 ^ 0xe;
                    break;
                case 1:
                    b = 23164 - 178;
                    break;
                case 2:
                    b = 58319 - 457;
                    break;
                case 3:
                    b = 0x6236;
                    break;
                case 4:
                    b = 0xafe8;
                    break;
                case 5:
                    b = 0xbff0;
                    break;
                default:
                    b = 0xc48;
                    break;
            }
            arr2[i] = (char) (arr2[i] ^ (b ^ offset));
        }
        int i = 0;
        int j = idx;
        // Entries are read one after another: a length char, then that many chars, each interned
        // and stored from idx upward. arr needs a slot for every entry, or the store throws
        // ArrayIndexOutOfBoundsException.
        while (i < arr2.length) {
            int len = arr2[i++];
            arr[j++] = new String(arr2, i, len).intern();
            i += len;
        }
    }

    public static void initStrings() {
        // There is one slot, matching the single string that run2 shows.
        String[] arr = new String[1];
        String str = "";
        ItemQueueTask2.loadStrings(str, 41770, arr, 0);
        strings = arr;
        char[] arr2 = "".toCharArray();
        arr2[1527 - 1521] = (char) (arr2[24 - 18] ^ 0x7890);
        int packed = 29464 << 16 | 13066 ^ 350;
    }

    public static void clears() {
    }

    private static String[] strings;
}
