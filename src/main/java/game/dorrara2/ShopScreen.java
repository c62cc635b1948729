/*
 * Closes out a shop screen. Execute sends a packet through PacketSender, sets
 * Game.display.header.state to -1 and dismisses the display. It then rebuilds the ScrollMenu2's
 * labels and shows the one string in the class's table.
 */
package game.dorrara2;

import c.Static;

public final class ShopScreen implements Action
{
    /**
     * The menu whose labels are rebuilt after the display is dismissed.
     */
    private ScrollMenu2 view;
    private static String[] strings;
    
    
    static {

        {
            Static.regClass(290);
            cinitclone();
        }
    }

    public ShopScreen(final ScrollMenu2 view) {
        super();
        this.view = view;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendNoFlushC();
        // The expression evaluates to -1: -109 - 131 is -240, and XOR with 0xEF sets the remaining
        // low bits to give all ones.
        Game.display.header.state = (short) (-109 - 131 ^ 0xEF);
        Game.display.dismiss();
        this.view.updateLabels();
        // The index evaluates to 0, the table's only slot. The message comes after the dismiss and
        // the label refresh.
        Game.showMessage(ShopScreen.strings[0x80 ^ 0x2C9 ^ 1120 - 535]);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return 0x10D ^ 0x10C;
            case 2:
                return 130 - 128;
            case 3:
                return (0x278 ^ 0x27B);
            case 4:
                return 5 - 1;
            case 5:
                return (651 - 352 ^ 0x12E);
            default:
                return (759 - 759);
        }
    }

    // Unmasks the char table, then reads it as length-prefixed strings into out, starting at offset.
    private static void decodeStrings(String s, final int key, final String[] out, int offset) {
        // Every char is XORed with the key and one of seven masks that cycle with the char's
        // position.
        final char[] charArray = s.toCharArray();
        for (int i = 477 - 248 ^ 0xE5; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % (458 - 369 ^ 0x5E)) {
                case 0: {
                    mask = (0x39D ^ 0xF571);
                    break;
                }
                case 1: {
                    mask = 41033 - 843;
                    break;
                }
                case 2: {
                    mask = (11111 - 297 ^ 0xF9);
                    break;
                }
                case 3: {
                    mask = 63631 - 416 ^ 0x61;
                    break;
                }
                case 4: {
                    mask = (0x236 ^ 0x5F4);
                    break;
                }
                case 5: {
                    mask = (38253 - 206 ^ 0x12F);
                    break;
                }
                default: {
                    mask = (0x2AC ^ 0x1BDC);
                    break;
                }
            }
            final int stepMask = mask;
            final int baseKey = key;
            final char[] chars = charArray;
            final int index = i;
            chars[index] ^= (char)(stepMask ^ baseKey);
        }
        int i = 671 - 225 ^ 0x1BE;
        int slot = offset;
        while (i < charArray.length) {
            // Each record is a length char followed by that many chars. A length past the array
            // end throws, and out needs a slot for every record from offset on.
            final char length = charArray[i++];
            out[slot] = new String(charArray, i, (int)length).intern();
            i += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // Sized for one string, written from slot 0 by the call below.
        ShopScreen.strings = new String[707 - 399 ^ 0x103 ^ 276 - 222];
        decodeStrings("", 20646 - 394 - (0x33D ^ 0x246) ^ (702 - 361 ^ 0x103), ShopScreen.strings, 441 - 215 ^ 0x29 ^ (0x32D ^ 0x3E6));
        final char[] charArray = "".toCharArray();
        final int index = 271 - 183 ^ 0x5B;
        charArray[index] ^= (char)(2053 - 127 ^ 0x28);
        final int marker = (21849 - 35 ^ 0x1B3) << 841 - 825 | 8150 - 211;
    }
    
    public static void clears() {
    }
}
