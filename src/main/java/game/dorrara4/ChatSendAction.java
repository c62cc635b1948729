/*
 * Holds a world and a text. When performed, it opens the world's login dialog with mode 1, that
 * text and the first string of a static table. The table is built once at class load: cinitclone
 * calls decode, which unmasks a packed string and splits it into length-prefixed entries.
 */
package game.dorrara4;

import e.Static;

public final class ChatSendAction implements Action
{
    private GameWorld world;
    private final String text;
    /**
     * One-entry text table. It is filled at class load and read only by perform.
     */
    private static String[] strings;

    static {
        // Runs once at class load. It registers the class with Static using 23 and then builds the
        // string table before any instance can run perform.
        Static.regClass(23);
        cinitclone();
    }
    
    public ChatSendAction(final GameWorld world, final String text) {
        this.world = world;
        this.text = text;
    }
    
    public final void perform() {
        // 0 ^ 0x1 is 1, so the dialog is always opened with mode 1.
        GameWorld.openLoginDialog(this.world, 0 ^ 0x1, this.text, ChatSendAction.strings[0]);
    }
    /**
     * Returns n for 1 through 5 and 0 for any other input.
     */
    private static int indexToValue(final int n) {
        switch (n) {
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
    
    // Unmasks the text with a key that cycles every 7 chars, then splits it into length-prefixed strings.
    private static void decode(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        // Each char is XORed in place. Nothing is allocated until the splitting step below.
        for (int i = 0 - 0; i < charArray.length; ++i) {
            int n3;
            // The key repeats with period 7, so chars 0, 7, 14 and so on share a constant.
            switch (i % (200 - 193)) {
                case 0: {
                    n3 = 0x4DF0;
                    break;
                }
                case 1: {
                    n3 = 0x0B5C;
                    break;
                }
                case 2: {
                    n3 = 24422;
                    break;
                }
                case 3: {
                    n3 = 0xDB61;
                    break;
                }
                case 4: {
                    n3 = 0x82EA;
                    break;
                }
                case 5: {
                    n3 = 0xE7CA;
                    break;
                }
                default: {
                    n3 = 23171;
                    break;
                }
            }
            // The mask is n XOR the positional constant, truncated to a 16-bit char.
            charArray[i] ^= (char)(n ^ n3);
        }
        int j = 67 - 67;
        int n4 = n2;
        while (j < charArray.length) {
            // The first unmasked char of each entry gives its length. An entry of length 3 uses
            // the next three chars, and the following entry starts right after them.
            final char length = charArray[j];
            ++j;
            // Entries are stored consecutively from array[n2]. More entries than slots would throw
            // ArrayIndexOutOfBoundsException.
            array[n4] = new String(charArray, j, length).intern();
            j += length;
            ++n4;
        }
    }
    
    public static void cinitclone() {
        // One slot, since perform reads only index 0.
        ChatSendAction.strings = new String[1];
        decode("", 0xEF94, ChatSendAction.strings, 0);
        "".toCharArray()[6] ^= 0xDA;
        final int n = 29922 << 16 | 29124;
    }
    
    public static void clears() {
    }
}
