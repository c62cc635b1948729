/*
 * Shows a two-entry menu when run. The entry given at construction comes first, followed by an
 * entry whose action is built with this object. The second label comes from a one-element static
 * string table filled when the class initializes. The screen passed to the constructor is not
 * kept.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ShowMenuAction implements Action {

    private final BaseItem entry;

    public ShowMenuAction(LoginScreen screen, BaseItem entry) {
        this.entry = entry;
    }

    public final void run2() {
        Vector vector;
        (vector = new Vector()).addElement(this.entry);
        vector.addElement(new BaseItem(decodedStrings[0], new MainMenuCommands(this)));

        Game3.menu.show(vector, 0);
    }
    private static String[] decodedStrings;

    static {
        Static.regClass(30);
        cinitclone();
    }

    /**
     * Returns i unchanged for 1 through 5 and 0 for any other value.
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

    // XOR-decodes length-prefixed strings into arr, starting at index j
    private static void decodeStrings(String str, int k, String[] arr, int j) {
        char c[] = str.toCharArray();

        // Each char is XORed with k combined with one of seven fixed values chosen by its position
        // modulo 7, so positions 0, 7 and 14 share a value.
        for (int i = 0; i < c.length; i++) {
            int j2;

            switch (i % 7) {
                case 0:
                    j2 = 34840;

                    break;

                case 1:
                    j2 = 50935;

                    break;

                case 2:
                    j2 = 63799;

                    break;

                case 3:
                    j2 = 58010;

                    break;

                case 4:
                    j2 = 59676;

                    break;

                case 5:
                    j2 = 60474;

                    break;

                default:
                    j2 = 9254;
            }

            c[i] ^= (k ^ j2);
        }

        int i = 0;

        // Each pass reads a length char and takes that many following chars as one string. A
        // length of 3 consumes 4 chars in all and moves i past them.
        while (i < c.length) {
            int i2 = c[i++];
            arr[j++] = new String(c, i, i2).intern();
            i += i2;
        }
    }

    public static void cinitclone() {
        // One slot, for the single label read in run2.
        decodedStrings = new String[1];
        decodeStrings("", 18036, decodedStrings, 0);
        "".toCharArray()[1] ^= 5975;
        int i = 4233 << 16 | 0x7E6D;
    }
    public static void clears() {
    }

}
