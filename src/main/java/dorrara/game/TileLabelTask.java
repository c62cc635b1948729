/*
 * Menu action that shows a tooltip describing one CharacterData at a fixed grid index. perform
 * joins three lines: the nickname, the title, and a line made of strings[1], the move delay and
 * one of two suffixes chosen by direction. Each line passes through InventoryItem.joinLines with
 * strings[0]. The tooltip is placed at the cell of the stored index, not at the board's current
 * selection.
 */
package dorrara.game;

import i.Static;

public final class TileLabelTask implements MenuAction
{
    private GameState3 board;
    private final CharacterData item;
    /**
     * Fixed at construction; it only places the tooltip and need not match the board's
     * selectedIndex.
     */
    private final int index;
    private static String[] strings;

    static {
        // Runs when the class loads, so strings is ready before perform builds the text.
        Static.regClass(273);
        initStrings();
    }

    public TileLabelTask(final GameState3 board, final CharacterData item, final int index) {
        this.board = board;
        this.item = item;
        this.index = index;
    }

    public final void perform() {
        // The third line ends with strings[2] when direction is 0 and with strings[3] for any
        // other direction.
        final String text = new StringBuffer(String.valueOf(InventoryItem.joinLines(this.item.nickname, TileLabelTask.strings[0]))).append(InventoryItem.joinLines(this.item.title, TileLabelTask.strings[0]))
        .append(InventoryItem.joinLines(new StringBuffer(TileLabelTask.strings[1]).append(this.item.moveDelay).append((this.item.direction == 0) ? TileLabelTask.strings[2] : TileLabelTask.strings[3]).toString(), TileLabelTask.strings[0])).toString();
        // The cell is 18 pixels square, with column index mod columns and row index divided by
        // columns; index 12 with 4 columns places the tooltip at 0, 54.
        GameState3.showTooltip(this.board, text, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
    }
    
    /**
     * Returns 1 through 5 unchanged and maps every other input, zero included, to 0.
     */
    private static int decodeValue(int init) {
        switch (init) {
            case 1: {
                init = 1;
                break;
            }
            case 2: {
                init = 2;
                break;
            }
            case 3: {
                init = 3;
                break;
            }
            case 4: {
                init = 4;
                break;
            }
            case 5: {
                init = 5;
                break;
            }
            default: {
                init = 0;
                break;
            }
        }
        return init;
    }
    
    // XORs every char with a position-dependent key, then splits the result into length-prefixed entries
    private static void decodeStrings(final String s, final int n, final String[] array, int intern) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2 = 0;
            // Each char's key is n XOR one of seven constants chosen by position mod 7, repeating
            // every seven chars.
            switch (i % 7) {
                case 0: {
                    n2 = 0x6A79;
                    break;
                }
                case 1: {
                    n2 = 0xBFCE;
                    break;
                }
                case 2: {
                    n2 = 0xB72C;
                    break;
                }
                case 3: {
                    n2 = 0x5A32;
                    break;
                }
                case 4: {
                    n2 = 0x45B6;
                    break;
                }
                case 5: {
                    n2 = 0x2F7C;
                    break;
                }
                default: {
                    n2 = 0x178B;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n2);
        }
        int i = 0;
        while (i < charArray.length) {
            // The leading char of each entry holds its length; a value of 2 takes the next two
            // chars, and the char after them starts the next entry.
            final char c = charArray[i++];
            array[intern] = new String(charArray, i, c).intern();
            i += (char)c;
            ++intern;
        }
    }
    
    public static void initStrings() {
        // Four slots, filled by decodeStrings starting at index 0.
        TileLabelTask.strings = new String[4];
        decodeStrings("", 63059, TileLabelTask.strings, 0);
        "".toCharArray()[6] ^= 849;
        final int checkValue = 25872 << 16 | 32154;
    }
    
    public static void clearCache() {
    }
}
