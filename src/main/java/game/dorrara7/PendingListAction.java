/*
 * An Action that asks for confirmation while the state's currentIndex still points inside
 * pendingItems, and passes a UseItemAction built around itself to the confirm dialog. The message
 * comes from a string table filled once when the class loads. The static block registers the class
 * and then runs cinitclone, which sizes the table and decodes entries into it.
 */
package game.dorrara7;

import h.Static;

public final class PendingListAction implements Action
{
    public final GameState3 state;
    private static String[] stringTable;
    
    public PendingListAction(final GameState3 state) {
        this.state = state;
    }
    
    public final void run3() {
        // Does nothing once currentIndex reaches pendingItems.size(). For example, with 2 pending
        // items only indexes 0 and 1 show the prompt.
        if (this.state.currentIndex < this.state.pendingItems.size()) {
            // The index expression evaluates to 0, the table's only slot.
            GameState.showConfirm(PendingListAction.stringTable[(0x332 ^ 0x2e8) - (161 - 140) ^ 761 - 308], new UseItemAction(this));
        }
    }
    
    static {
        Static.regClass(276 - 1);
        // This runs during class initialisation, so the table is filled before any run3 can read
        // it.
        cinitclone();
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 713 - 231 ^ 0x1e3;
            }
            case 2: {
                return 0x100 ^ 0x102;
            }
            case 3: {
                return 41 - 38;
            }
            case 4: {
                return 574 - 570;
            }
            case 5: {
                return 0xe7 ^ 0xe2;
            }
            default: {
                return 344 - 228 ^ 0x74;
            }
        }
    }
    
    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        // XORs each char with the key n combined with one of seven masks. The mask is picked by
        // position modulo 7, so the same mask repeats every seven chars.
        for (int i = 0x6f ^ 0x6f; i < charArray.length; ++i) {
            final int n3;
            switch (i % (196 - 23 ^ 0xaa)) {
                case 0: {
                    n3 = 0x29c ^ 0x50f6;
                    break;
                }
                case 1: {
                    n3 = 20685 - 4 ^ 0x70;
                    break;
                }
                case 2: {
                    n3 = 0x2a0 ^ 0xc08d;
                    break;
                }
                case 3: {
                    n3 = 0x1fc ^ 0x5bf7;
                    break;
                }
                case 4: {
                    n3 = 41390 - 300;
                    break;
                }
                case 5: {
                    n3 = 60729 - 32 ^ 0x57;
                    break;
                }
                default: {
                    n3 = 0x33c ^ 0xedba;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        // Entries are read one after another and stored from slot n2 onward. Each entry is a
        // length char and then that many chars, and a length that runs past the data makes the
        // String constructor throw.
        int j = 788 - 788;
        int n4 = n2;
        while (j < charArray.length) {
            final int length = charArray[j];
            final String[] array2 = array;
            final int n5 = n4++;
            final int n6 = j + 1;
            // Interning means equal entries share one String instance.
            array2[n5] = new String(charArray, n6, length).intern();
            j = n6 + length;
        }
    }
    
    public static void cinitclone() {
        // The size expression evaluates to 1, a single entry.
        PendingListAction.stringTable = new String[518 - 226 ^ (0x338 ^ 0x21d)];
        decodeStrings("", 0x352 ^ 0x31c ^ (0x267 ^ 0x3a54), PendingListAction.stringTable, 480 - 411 ^ 0x18b ^ (501 - 103 ^ 0x40));
        final char[] charArray = "".toCharArray();
        final char c = '\u0013';
        charArray[c] ^= 26837 - 156 ^ 0x131;
        final int n = (0x47 ^ 0x290a) << (0x1a6 ^ 0x1b6) | 4966 - 519;
    }
    
    public static void clears() {
    }
}
