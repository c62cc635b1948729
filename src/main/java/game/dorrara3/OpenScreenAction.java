/*
 * An Action that, when performed, shows Game3's shared popup with a fixed string and a Callback2
 * bound to this action and its Item4. Afterwards it stores that same popup in Game3.debugMode. The
 * Game is kept in a public field and the Item4 in a private one, which is only handed on to the
 * callback. The popup string comes from a one-entry static table, filled when the class loads
 * after it registers with Static.regClass.
 */
package game.dorrara3;

import d.Static;

public final class OpenScreenAction implements Action
{
    public final Game item;
    private final Item4 itemModel;
    private static String[] strings;

    // Decodes length-prefixed strings into the table, starting at the given index.
    private static void fillStringTable(String encoded, final int n, final String[] array, int n2) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 7989;
                    break;
                }
                case 1: {
                    n3 = 38228;
                    break;
                }
                case 2: {
                    n3 = 58151;
                    break;
                }
                case 3: {
                    n3 = 2127;
                    break;
                }
                case 4: {
                    n3 = 31886;
                    break;
                }
                case 5: {
                    n3 = 3556;
                    break;
                }
                default: {
                    n3 = 23719;
                    break;
                }
            }
            // Each char is XORed with a key chosen by its position modulo 7 and combined with n,
            // so applying the same pass twice restores the text.
            charArray[i] ^= (char)(n3 ^ n);
        }
        // The decoded chars are split into runs of a length char plus that many chars, and each
        // run is interned into the next slot. For example, {3,'x','y','z'} at n2 = 0 fills
        // array[0] with "xyz".
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char length = charArray[n4];
            n4++;
            array[n5] = new String(charArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(167);
        cinitclone();
    }

    public static void cinitclone() {
        OpenScreenAction.strings = new String[1];
        fillStringTable("", 21650, OpenScreenAction.strings, 0);
        "".toCharArray()[17] ^= 20984;
        int i = 0x661a1268;
    }
    
    public OpenScreenAction(final Game item, final Item4 itemModel) {
        this.item = item;
        this.itemModel = itemModel;
    }
    
    public final void perform() {
        // Callback2 receives this action, which exposes the Game through the public item field,
        // together with the Item4.
        Game3.popup.show(OpenScreenAction.strings[0], new Callback2(this, this.itemModel), 3, 10, true);
        final Popup2 debugMode2 = Game3.popup;
        // This runs after show, so debugMode refers to the popup instance that was just shown.
        Game3.debugMode = debugMode2;
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(final int n) {
        switch (n) {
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
}
