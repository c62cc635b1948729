/*
 * Action that replaces the shared menu with a fixed two-entry list for a MapScreen owner. Both
 * entries take labels from the decoded string table and actions that refer back to this instance.
 * Running it also clears Game3.pending.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MainMenu implements Action {

    public final MapScreen owner;
    private static String[] strings;

    static {
        Static.regClass(7);
        initStrings();
    }

    public MainMenu(final MapScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        // A fresh Vector is built on each run, so entries never pile up across calls.
        final Vector<MenuItem> menuItems = new Vector<MenuItem>();
        menuItems.addElement(new MenuItem(MainMenu.strings[0], new Controller2(this)));
        menuItems.addElement(new MenuItem(MainMenu.strings[1], new ResetAction2(this)));
        // The menu is set before pending is cleared, with 3 passed as the second argument.
        Game3.menu.setItems(menuItems, 3);
        Game3.pending = null;
    }

    /**
     * Returns x for 1 to 5 and 0 for any other value, so 7 and -1 both give 0.
     */
    private static int lookup(final int x) {
        switch (x) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key1, String[] strings, int index) {
        final char[] data = encoded.toCharArray();
        // Each char is XORed with one of seven constants, chosen by its position modulo 7,
        // combined with the caller's key.
        for (int i = 0; i < data.length; ++i) {
            int key2;
            switch (i % 7) {
                case 0:
                    key2 = 0x5EFA;
                    break;
                case 1:
                    key2 = 0x64B2;
                    break;
                case 2:
                    key2 = 0x1369;
                    break;
                case 3:
                    key2 = 0x513D;
                    break;
                case 4:
                    key2 = 0x3508;
                    break;
                case 5:
                    key2 = 0xD595;
                    break;
                default:
                    key2 = 0x1AD5;
                    break;
            }
            data[i] ^= (char) (key2 ^ key1);
        }
        int start = 0;
        int index2 = index;
        while (start < data.length) {
            final int length = data[start++];
            strings[index2] = new String(data, start, length).intern();
            start += length;
            ++index2;
        }
    }

    public static void initStrings() {
        // Two slots, one for each label that run2 reads.
        strings = new String[2];
        decodeStrings("", 2040, strings, 0);
        final char[] array = "".toCharArray();
        array[9] ^= (char) 0x36BB;
        int unused = 0x236B << 16 | 0x3309;
    }

    public static void clears() {
    }
}
