/*
 * Shows a confirmation message for the entry under the menu cursor, and runs a PurchaseTask that
 * holds this command once the message is answered. run3 reads the cursor from the shared
 * ActionMenu2, takes the matching ItemData from the shared Vector, and builds the text from three
 * fixed fragments around the item's name and quantity. The static initializer registers the class
 * and fills the fragment table, so the table is ready before any run3 call.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class ConfirmCommand2 implements Action {

    /**
     * Its cursor is the index into items, so both must describe the same list.
     */
    public final ActionMenu2 model;
    /**
     * Every element must be an ItemData; a cursor outside 0..size-1 makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    private final Vector items;
    private static String[] strings;

    static {
        Static.regClass(111);
        cinitclone();
    }

    public ConfirmCommand2(ActionMenu2 menuModel, Vector inventoryItems) {
        this.model = menuModel;
        this.items = inventoryItems;
    }

    public final void run3() {
        ItemData item = (ItemData) this.items.elementAt(this.model.cursor);
        // The text reads fragment 0, name, fragment 1, quantity, fragment 2.
        Game3.showMessage(
                new StringBuffer(strings[0])
                        .append(item.name)
                        .append(strings[1])
                        .append(item.quantity)
                        .append(strings[2]).toString(),
                new PurchaseTask(this)
        );
    }

    private static int mapMode(int mode) {
        switch (mode) {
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
        }
        return 0;
    }

    // XORs every char with the key and a position mask, then splits the
    // result into length-prefixed strings stored from the given offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        int mask;
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            // The mask cycles through seven values, so chars 0, 7, 14 and so on share a mask.
            switch (index % 7) {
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
            }

            chars[index] = (char) (chars[index] ^ key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each string is stored as one length char followed by that many chars.
            int length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // The three slots match the three fragments run3 reads; a decoder writing more strings
        // would overflow this array.
        strings = new String[3];
        decodeStrings("", 26822, strings, 0);
        "".toCharArray()[12] ^= 15622;
        int filler = 26621 << 16 | 12302;
    }

    public static void clears() {}

}
