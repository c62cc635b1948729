/*
 * Action that builds a three-entry menu and hands it to Game.ui. The captions come from a static
 * labels table that is filled once, when the class loads, by cinitclone() through decodeStrings.
 * Each entry wraps a different action object that is given this instance. The static initializer
 * has to run before run2() can read labels.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MenuActions implements Action {

    public final MapScreen owner;
    private static String[] labels;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public MenuActions(final MapScreen owner) {
        this.owner = owner;
    }

    // --- Hiện menu với ba lựa chọn ---
    public final void run2() {
        final Vector vector = new Vector();
        // Entries are added in label order 0, 1, 2, and each action receives this MenuActions
        // instance.
        vector.addElement(new BaseItem(MenuActions.labels[0], new ConfirmDialogTask(this)));
        vector.addElement(new BaseItem(MenuActions.labels[1], new ConfirmPurchaseAction(this)));
        vector.addElement(new BaseItem(MenuActions.labels[2], new CountCheckAction(this)));
        Game.ui.showMenu(vector, 3);
    }

    /**
     * Returns n for 1 to 5 and 0 for any other value, so 5 gives 5 and -1 gives 0.
     */
    private static int scaleFactor(final int n) {
        switch (n) {
            case 5: {
                return 5;
            }
            case 3: {
                return 3;
            }
            case 1: {
                return 1;
            }
            case 4: {
                return 4;
            }
            case 2: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    // --- Giải mã: XOR từng ký tự rồi tách thành các chuỗi có độ dài đứng trước ---
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        // The mask cycles through seven constants chosen by i % 7, and each one is combined with
        // n.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 12544;
                    break;
                }
                case 1: {
                    n3 = 63493;
                    break;
                }
                case 2: {
                    n3 = 37283;
                    break;
                }
                case 3: {
                    n3 = 8085;
                    break;
                }
                case 4: {
                    n3 = 59230;
                    break;
                }
                case 5: {
                    n3 = 39881;
                    break;
                }
                default: {
                    n3 = 41738;
                    break;
                }
            }
            // Both keys are XORed into the char, so running the same loop twice gives back the
            // input.
            charArray[i] ^= n ^ n3;
        }
        int n13 = 0;
        int n14 = n2;
        // After masking, each record is a length char followed by that many chars. For example,
        // the chars 2,a,b,1,c become "ab" and then "c", stored at array[n2] and array[n2+1]. The
        // array must have room for every record.
        while (n13 < charArray.length) {
            final char c2 = charArray[n13++];
            // intern() makes equal decoded strings share one instance.
            array[n14++] = new String(charArray, n13, c2).intern();
            n13 += c2;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Sized for the three indices that run2() reads.
        MenuActions.labels = new String[3];
        decodeStrings("", 60020, MenuActions.labels, 0);
        "".toCharArray()[3] ^= 23122;
    }
}
