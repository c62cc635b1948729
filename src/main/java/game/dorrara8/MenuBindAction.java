/*
 * Action that asks for confirmation through GameCanvas.showConfirm. It shows entry 0 of a decoded
 * string table with the screen's descriptions, and passes a SendPacketTask and a RefreshTask, each
 * built around this action. The table is filled once when the class loads: the static block
 * registers the class, then initStrings sizes the array to one slot and decodeStrings unpacks into
 * it.
 */
package game.dorrara8;

import j.Static;

public final class MenuBindAction implements Action
{
    public final ItemListScreen screen;
    /**
     * One-entry table filled by initStrings during class initialisation; run4 reads slot 0.
     */
    private static String[] strings0;
    
    static {
        Static.regClass(149);
        initStrings();
    }
    
    public MenuBindAction(final ItemListScreen screen) {
        super();
        this.screen = screen;
    }
    
    public final void run4() {
        // The index expression evaluates to 0.
        GameCanvas.showConfirm(MenuBindAction.strings0[(0x3B4 ^ 0x367) - (436 - 269 ^ 0x74)], this.screen.descriptions, new SendPacketTask(this), new RefreshTask(this));
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 392 - 107 ^ 0x11C;
            }
            case 2: {
                return 0x3B5 ^ 0x3B7;
            }
            case 3: {
                return 477 - 474;
            }
            case 4: {
                return 274 - 12 ^ 0x102;
            }
            case 5: {
                return 760 - 755;
            }
            default: {
                return 334 - 216 ^ 0x76;
            }
        }
    }
    
    // unpacks a length-prefixed string table into the given array
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        // Each char is XORed with n mixed with one of seven fixed keys chosen by i % 7, so a
        // char's position decides its key.
        final char[] charArray = s.toCharArray();
        for (int i = 297 - 50 ^ 0xF7; i < charArray.length; ++i) {
            int n3 = n;
            switch (i % (661 - 191 ^ 0x1D1)) {
                case 0: {
                    n3 ^= 9000 - 82;
                    break;
                }
                case 1: {
                    n3 ^= 0x13D ^ 0x1CFC;
                    break;
                }
                case 2: {
                    n3 ^= 0x2C8 ^ 0x24E2;
                    break;
                }
                case 3: {
                    n3 ^= 22899 - 843;
                    break;
                }
                case 4: {
                    n3 ^= 57877 - 752;
                    break;
                }
                case 5: {
                    n3 ^= 9194 - 413 ^ 0x1C;
                    break;
                }
                default: {
                    n3 ^= 60977 - 952;
                    break;
                }
            }
            final int n4 = i;
            charArray[n4] ^= (char)n3;
        }
        // Decoded data is a run of entries, each a length char followed by that many chars; for
        // example, decoded chars 2,'a','b',1,'c' store "ab" at array[n2] and "c" at array[n2+1].
        int j = 30 ^ 30;
        int n5 = n2;
        while (j < charArray.length) {
            final int n6 = charArray[j];
            final String[] array2 = array;
            final int n7 = n5;
            final char[] value = charArray;
            ++j;
            // Entries are interned so equal strings share one instance; more entries than there
            // are slots from n2 onward throw ArrayIndexOutOfBoundsException.
            array2[n7] = new String(value, j, n6).intern();
            j += n6;
            ++n5;
        }
    }
    
    public static void initStrings() {
        // The size expression evaluates to 1.
        MenuBindAction.strings0 = new String[0xE2 ^ 0x19 ^ (0x13E ^ 0x1C4)];
        // The last argument evaluates to 0, so decoding fills from slot 0.
        decodeStrings("", 1518 - 565 ^ 22428 - 12, MenuBindAction.strings0, 876 - 102 - (0x2FD ^ 0x32F) ^ (0x27C ^ 0x348));
        final char[] charArray = "".toCharArray();
        charArray[100 - 75 ^ 0x12] ^= (char)(0x32D ^ 0x5FEA);
        final int n = 570 - 450 << 887 - 871 | 22078 - 497 ^ 0xFA;
    }
    
    public static void clearState() {
    }
}
