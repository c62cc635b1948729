/*
 * A command that sends the screen model's selected items through PacketSender, shows a message
 * from the class's static string table, and then empties the selection. The static initializer
 * registers the class with Static and builds that table through cinitclone and decodeStrings, so
 * the table exists before any instance can run execute and read entry 0.
 */
package game.dorrara2;

import c.Static;

public final class ClearListAction implements Command2
{
    private ConfirmAction screen;
    private static String[] strings;
    
    static {
        // Registration with Static happens before the string table is built.
        Static.regClass(254);
        cinitclone();
    }
    
    public ClearListAction(final ConfirmAction screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        // The first argument evaluates to 1. The selected-items vector is passed before the
        // removeAllElements call below, so the send sees the current selection.
        PacketSender.getInstance().sendConditionalVector(126 - 125, this.screen.model.selectedItems);
        // The index works out to ((0x101 - 0x80) ^ 0x81) = 129 ^ 129 = 0, and the flag argument is
        // false.
        Game.showMessage(ClearListAction.strings[(0x20 ^ 0x121) - (0x28 ^ 0xa8) ^ (0x9c ^ 0x1d)], (0x29d ^ 0x29d) != 0x0);
        this.screen.model.selectedItems.removeAllElements();
    }
    
    /**
     * Maps 1 through 5 to themselves (for example 344 - 312 ^ 0x21 is 32 ^ 33 = 1) and every other
     * input to 0.
     */
    private static int selectMode(final int n) {
        switch (n) {
            case 1: {
                return 344 - 312 ^ 0x21;
            }
            case 2: {
                return 489 - 372 ^ 0x77;
            }
            case 3: {
                return 486 - 483;
            }
            case 4: {
                return 712 - 708;
            }
            case 5: {
                return 0x143 ^ 0x146;
            }
            default: {
                return 834 - 834;
            }
        }
    }
    
    // Unmasks the characters by position, then splits them into length-prefixed strings.
    private static void decodeStrings(final String s, final int n, final String[] array, int i) {
        final char[] charArray = s.toCharArray();
        for (int j = 408 - 408; j < charArray.length; ++j) {
            int n2 = 0;
            // The mask cycles every 7 characters (0x38c ^ 0x38b = 7): positions 0 to 5 have their
            // own constant and position 6 uses the default case.
            switch (j % (0x38c ^ 0x38b)) {
                case 0: {
                    n2 = 0x33a ^ 0xf77c;
                    break;
                }
                case 1: {
                    n2 = 61941 - 295 ^ 0x163;
                    break;
                }
                case 2: {
                    n2 = 0x81 ^ 0x68fd;
                    break;
                }
                case 3: {
                    n2 = 38202 - 477 ^ 0x172;
                    break;
                }
                case 4: {
                    n2 = 9997 - 449 ^ 0x168;
                    break;
                }
                case 5: {
                    n2 = 55682 - 450 ^ 0x18c;
                    break;
                }
                default: {
                    n2 = 13913 - 376 ^ 0xab;
                    break;
                }
            }
            final char[] array2 = charArray;
            final int n3 = j;
            // Each character is XORed with the caller's key combined with its position constant.
            array2[n3] ^= (char)(n ^ n2);
        }
        int index = 0x352 ^ 0x352;
        int n4 = i;
        // Each record is one length character followed by that many characters. The index steps
        // past the length, copies c characters into an interned String and jumps past them. The
        // array therefore needs a free slot from position i for every record, or the store throws
        // ArrayIndexOutOfBoundsException.
        while (index < charArray.length) {
            final char c = charArray[index];
            ++index;
            array[n4] = new String(charArray, index, c).intern();
            index += c;
            ++n4;
        }
    }
    
    public static void cinitclone() {
        // The table size evaluates to (220 - 26) ^ 195 = 194 ^ 195 = 1, and the start index passed
        // to decodeStrings evaluates to 44 ^ 44 = 0.
        ClearListAction.strings = new String[(295 - 156 ^ 0x57) - (215 - 189) ^ 479 - 284];
        decodeStrings("", 904 - 368 ^ 41540 - 781, ClearListAction.strings, (232 - 220 ^ 0x1ec) - (0x203 ^ 0x3b7) ^ (403 - 122 ^ 0x135));
        "".toCharArray()[198 - 156 ^ 0x26] ^= (0xd8 ^ 0x301f);
        final int n2 = (0x152 ^ 0x30e8) << 260 - 244 | 0x8e ^ 0x2798;
    }
    
    public static void clears() {
    }
}
