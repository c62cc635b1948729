/*
 * Shows an info message for the item a board currently selects. On execute it reads the board's
 * selected index, takes that entry of the item vector, builds the message from three text pieces
 * around the item's name and count, and passes it to Game.showInfo with a SaveTask that holds this
 * action.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ItemAction implements Command2 {

    public final Board menu;

    private final Vector items;

    private static String[] strings;

    static {
        Static.regClass(111);
        // execute reads slots 0 to 2 of strings, so the table must be filled here before any
        // action runs.
        cinitclone();
    }

    public ItemAction(Board menu, Vector items) {
        this.menu = menu;
        this.items = items;
    }

    public final void execute() {
        // selectedIndex must lie within the vector, or elementAt throws
        // ArrayIndexOutOfBoundsException; each element must be an ItemData3 or the cast fails.
        ItemData3 item = (ItemData3) this.items.elementAt(this.menu.selectedIndex);
        Game.showInfo(new StringBuffer(strings[0]).append(item.name).append(strings[1]).append(item.count).append(strings[2]).toString(), new SaveTask(this));
    }
    /**
     * Returns 1 to 5 unchanged and maps every other value, including zero and negatives, to 0.
     */
    private static int mapFlag(int value) {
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

    // Unpacks length-prefixed strings from the encoded text into table, starting at slot start
    private static void decodeStrings(String encoded, int key, String[] table, int start) {
        char[] chars = encoded.toCharArray();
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
            // Each char is XORed with the key and a mask picked by its position modulo 7, so the
            // masks repeat every seven chars.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 26822, strings, 0);
        "".toCharArray()[12] ^= 15622;
        int i = 26621 << 16 | 12302;
    }

    public static void clears() {}
}
