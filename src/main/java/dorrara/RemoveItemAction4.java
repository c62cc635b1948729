/*
 * Removes one entry from a Board2 list after reporting the removed item's id through the shared
 * PacketSender. The action is built with the board, the item and the item's position. run5 sends
 * the id, shows strings[0], then drops the entry at that position from board.entries.
 */
package dorrara;

import unnamed.Static;

public final class RemoveItemAction4 implements Action
{
    private Board2 board;
    
    private final Item item;
    
    /**
     * Position of the item in board.entries when the action was created; if the vector changes
     * before run5, removeElementAt acts on whatever entry is then at this index, and an index past
     * the end throws.
     */
    private final int index;
    
    private static String[] strings;
static   {
        Static.regClass(184);
        cinitclone();
    }
    
    public RemoveItemAction4(final Board2 board, final Item item, final int index) {
        super();
        this.board = board;
        this.item = item;
        this.index = index;
    }
    
    public final void run5() {
        // The id goes out before the local list is changed, so the packet is already sent even if
        // the later removal throws.
        PacketSender.getInstance().sendByteFlush(this.item.id);
        Game.showDialog(RemoveItemAction4.strings[0], true);
        // Vector.removeElementAt shifts later entries down by one, so indices held elsewhere for
        // those entries no longer match.
        this.board.entries.removeElementAt(this.index);
    }
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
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
    // XOR-decodes a packed table of length-prefixed strings into decodedStrings
    private static void decodeStrings(final String obfusedString, final int value, final String[] decodedStrings, final int decodedOffset) {
        final char[] stringChars = obfusedString.toCharArray();
        for (int idx = 0; idx < stringChars.length; ++idx) {
            // Same positional scheme as the other tables: for example, char 13 falls in slot 6 and
            // is XORed with value ^ 20667.
            switch (idx % 7) {
                case  0: {
                    stringChars[idx] ^= (value ^ 43092);
                    continue;
                }
                case  1: {
                    stringChars[idx] ^= (value ^ 40459);
                    continue;
                }
                case  2: {
                    stringChars[idx] ^= (value ^ 55847);
                    continue;
                }
                case  3: {
                    stringChars[idx] ^= (value ^ 18727);
                    continue;
                }
                case  4: {
                    stringChars[idx] ^= (value ^ 52209);
                    continue;
                }
                case  5: {
                    stringChars[idx] ^= (value ^ 32579);
                    continue;
                }
                default: {
                    stringChars[idx] ^= (value ^ 20667);
                    continue;
                }
            }
        }
        int i = 0;
        int cursorIndex = decodedOffset;
        while (i < stringChars.length) {
            // Each record is a length char followed by the text; a zero length yields an empty
            // string and advances i by one.
            int stringLength = stringChars[i];
            decodedStrings[cursorIndex] = new String(stringChars, i + 1, stringLength).intern();
            ++cursorIndex;
            i += (stringLength + 1);
        }
    }
    public static void cinitclone() {
        // One slot, the only index that run5 reads.
        RemoveItemAction4.strings = new String[1];
        decodeStrings("", 58629, RemoveItemAction4.strings, 0);
        final char[] charArray = "".toCharArray();
        final int n = 6;
        charArray[n] ^= 21152;
        final int seed = 0x39C34A6C;
    }
    public static void clears() {
    }
}
