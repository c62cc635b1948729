/*
 * Builds and shows a context menu for a city screen when run. It hides the screen's popup, adds up
 * to two entries, and hands them to the shared menu. One entry depends on a global coin count and
 * the other on whether an option is selected. Both entries' actions receive this object, so they
 * reach the city and options through it. The labels come from a static string table that the
 * static initializer fills before run2 can index it.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class BuildMenuAction implements Action {

    public final MenuScreen3 city;

    private final Vector options;

    public BuildMenuAction(MenuScreen3 city, Vector options) {
        this.city = city;
        this.options = options;
    }

    public final void run2() {
        // The popup is cleared before the list is built, so it is hidden even when neither entry
        // qualifies and an empty list is shown.
        this.city.popupVisible = false;
        Vector vector = new Vector();

        if (MenuScreen3.coinCount > 0L) {
            vector.addElement(new BaseItem(decodedStrings[0], new RefreshTask3(this)));
        }

        // Needs both a non-empty options list and a non-negative selection, so a selected value of
        // -1 leaves this entry out.
        if (this.options.size() > 0 && this.city.selected >= 0) {
            vector.addElement(new BaseItem(decodedStrings[1], new ApplyAction(this)));
        }

        Game3.menu.show(vector, 2);
    }
    /**
     * Returns i unchanged for 1 through 5 and 0 for any other value, so 3 gives 3 while 0, 6 or -1
     * give 0.
     */
    private static int indexFor(int i) {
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
    private static String[] decodedStrings;

    static {
        Static.regClass(31);
        cinitclone();
    }

    // XOR-decodes length-prefixed strings into arr, starting at index j
    private static void decodeStrings(String str, int k, String[] arr, int j) {
        char c[] = str.toCharArray();

        for (int i = 0; i < c.length; i++) {
            int j2;

            switch (i % 7) {
                case 0:
                    j2 = 44889;

                    break;

                case 1:
                    j2 = 460;

                    break;

                case 2:
                    j2 = 21111;

                    break;

                case 3:
                    j2 = 32880;

                    break;

                case 4:
                    j2 = 773;

                    break;

                case 5:
                    j2 = 41599;

                    break;

                default:
                    j2 = 8150;
            }

            // Each char is XORed with k combined with one of seven fixed values picked by position
            // modulo 7, so positions 0 and 7 share a value.
            c[i] ^= (k ^ j2);
        }

        int i = 0;

        while (i < c.length) {
            int i2 = c[i++];
            arr[j++] = new String(c, i, i2).intern();
            i += i2;
        }
    }

    public static void cinitclone() {
        // Two slots, matching the indices 0 and 1 read in run2.
        decodedStrings = new String[2];
        decodeStrings("", 58690, decodedStrings, 0);
        "".toCharArray()[12] ^= 6154;
        int i = 8795 << 16 | 0x7BEA;
    }
    public static void clears() {
    }

}
