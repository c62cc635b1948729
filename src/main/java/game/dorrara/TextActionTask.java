/*
 * Action that opens a notice dialog on its scene showing the given text, with a second string from
 * a one-entry table that the static initializer builds.
 */
package game.dorrara;

import b.Static;

public final class TextActionTask implements Action {
    private final String text;
    private GameScene owner;
    /**
     * Holds one entry, passed as the dialog's fourth argument.
     */
    private static String[] stringTable;
    
    static {
        // The class is registered with id 23 before its table is built.
        Static.regClass(23);
        cinitclone();
    }
    
    public TextActionTask(final GameScene owner, final String text) {
        this.owner = owner;
        this.text = text;
    }
    
    public final void perform() {
        // The notice kind is always 1 here.
        GameScene.openNoticeDialog(this.owner, 1, this.text, TextActionTask.stringTable[0]);
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise, for example 3 gives 3 and 10 gives 0.
     */
    private static int selectConstant(final int n) {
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
    
    // Unmasks the packed text, then splits it into length-prefixed entries starting at the given slot.
    private static void decodeStrings(final String s, final int key, final String[] array, final int start) {
        // Each char is XORed with the key and a mask chosen by position modulo 7.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 19952;
                    break;
                }
                case 1: {
                    mask = 2908;
                    break;
                }
                case 2: {
                    mask = 24422;
                    break;
                }
                case 3: {
                    mask = 56161;
                    break;
                }
                case 4: {
                    mask = 33514;
                    break;
                }
                case 5: {
                    mask = 59338;
                    break;
                }
                default: {
                    mask = 23171;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // Entries are read as a length char and then that many chars, each filling the next
            // slot from start on.
            final char length = chars[pos];
            ++pos;
            array[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        // One slot, matching the index perform reads.
        TextActionTask.stringTable = new String[1];
        TextActionTask.decodeStrings("", 61332, TextActionTask.stringTable, 0);
        "".toCharArray()[6] ^= 218;
        final int marker = 0x74E271C4;
    }
    
    public static void clears() {
    }
}
