/*
 * Action that parses the number typed into the shared text entry, stores it as the tabbed menu
 * screen's label sub-index and closes the input. A negative result is replaced by zero after one
 * message, and any exception in these steps closes the input and shows another. Both messages come
 * from a static table that the class initializer fills through cinitclone and decodeStrings before
 * any instance can run.
 */
package game.dorrara;

import b.Static;

public final class NumberEntryAction implements Action {

    private TabbedMenuScreen selector;
    /**
     * Two-entry message table: index 0 is shown for a negative number, index 1 for input that
     * fails.
     */
    private static String[] strings;

    static {
        Static.regClass(33);
        cinitclone();
    }

    public NumberEntryAction(final TabbedMenuScreen selector) {
        this.selector = selector;
    }

    // Reads the entered number; negative or unparsable input shows a message
    @Override
    public final void perform() {
        try {
            final String number = Game3.entry.textField.getText();
            TabbedMenuScreen.setLabelSubIndex(selector, Integer.parseInt(number));
            Game3.closeInput();
            // The parsed value is stored before the sign check; e.g. "-3" stores -3, shows
            // strings[0] and then sets the sub-index to 0.
            if (TabbedMenuScreen.getLabelSubIndex(selector) < 0) {
                Game3.showMessage(strings[0x6e ^ 0x1aa ^ 1413 - 961]);
                TabbedMenuScreen.setLabelSubIndex(selector, 546 - 472 ^ 0x4a);
            }
        } catch (Exception ex) {
            Game3.closeInput();
            Game3.showMessage(strings[686 - 435 ^ 0x123 ^ (0x2ed ^ 0x334)]);
        }
    }

    // Unused lookup from 1..5 to itself
    private static int constantFor(final int e) {
        switch (e) {
            case 1: {
                return 827 - 826;
            }
            case 2: {
                return (0xac ^ 0xae);
            }
            case 3: {
                return 262 - 259;
            }
            case 4: {
                return 252 - 248;
            }
            case 5: {
                return 771 - 766;
            }
            default: {
                return 973 - 973;
            }
        }
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStrings(final String string, final int x, final String[] v, final int i) {
        final char[] arr = string.toCharArray();
        int e = 680-680;
        while (e < arr.length) {
            int m = 0;
            // Each char is XORed with x and with one of seven keys picked by its position modulo
            // 7.
            switch (e % (551-544)) {
                case 0: {
                    m ^= 30632 - 522;
                    break;
                }
                case 1: {
                    m ^= 0x32d ^ 0x550e;
                    break;
                }
                case 2: {
                    m ^= 0xb0 ^ 0x1598;
                    break;
                }
                case 3: {
                    m ^= 0x8f87 ^ 0x19c;
                    break;
                }
                case 4: {
                    m ^= 13681 - 576;
                    break;
                }
                case 5: {
                    m ^= 37165 - 496 ^ 0x93;
                    break;
                }
                default: {
                    m ^= 60659 - 319;
                    break;
                }
            }
            arr[e] ^= (char) (x ^ m);
            ++e;
        }
        int s = 310-310;
        int j = i;
        // A char gives the length n of the next entry, which becomes an interned string at v[j],
        // with j counting up from i; a length past the end of the text, or more entries than v
        // holds, throws.
        while (s < arr.length) {
            final int n = arr[s++];
            v[j] = new String(arr, s, n).intern();
            ++j;
            s += n;
        }
    }

    public static void cinitclone() {
        strings = new String[(830 - 131 ^ 0x160) - (841 - 155 ^ 0x177)];
        decodeStrings("", (47246 - 277 ^ 0x168) - (344 - 223 ^ 0x140) ^ 501 - 164, strings, 678 - 199 - (420 - 251 ^ 0x176));
        "".toCharArray()[685 - 314 ^ 0x170] ^= 3954 - 176 ^ 0x66;
        final int n = (26674 - 385 ^ 0x1e) << 518 - 502 | 27932 - 17 ^ 0xd1;
    }

    public static void clears() {
    }
}
