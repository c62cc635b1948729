/*
 * Asks the player to confirm deleting the selected entry of an item list screen. The prompt text
 * is built from two strings decoded once when the class loads. The confirmation is handed a
 * RemoveItemAction that carries this action, and through it the screen.
 */
package game.dorrara;

import b.Static;

public final class DeleteAction implements Action {

    /**
     * The screen whose item list is read when perform runs; this instance, and so this screen, is
     * passed on to RemoveItemAction.
     */
    public final ItemListScreen2 item;
    private static String[] strings;

    static {
        Static.regClass(126);
        // Runs at class load, so strings is filled before any perform call reads strings[0] and
        // strings[1].
        cinitclone();
    }

    public DeleteAction(ItemListScreen2 screen) {
        this.item = screen;
    }

    public final void perform() {
        // The name comes from the element at the static ItemListScreen2.selectedIndex in this
        // screen's items vector, cast to Actor2; an index outside the vector makes elementAt throw
        // before any dialog is shown.
        Game3
                .showConfirm(new StringBuffer(strings[0])
                .append(((Actor2) item.items.elementAt(
                ItemListScreen2.selectedIndex)).itemName)
                .append(strings[1]).toString(), new RemoveItemAction(this));
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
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

    // XOR-decodes length-prefixed strings from data into out, starting at offset
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven chars, so chars 0 and 7 get the same mask; each char is
            // XORed with key ^ mask.
            switch (pos % 7) {
                case 0:
                    mask = 51596;
                    break;
                case 1:
                    mask = 6953;
                    break;
                case 2:
                    mask = 55323;
                    break;
                case 3:
                    mask = 55267;
                    break;
                case 4:
                    mask = 22550;
                    break;
                case 5:
                    mask = 15338;
                    break;
                default:
                    mask = 3272;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each entry is one length char followed by that many chars; index moves up by one per
            // entry, so out needs a slot for every entry from offset on.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots, one for each string perform reads.
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        "".toCharArray()[8] ^= 32643;
        int i = 0x027C5544;
    }

    public static void clears() {
    }
}
