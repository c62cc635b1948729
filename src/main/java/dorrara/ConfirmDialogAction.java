/*
 * Holds a dialog title and message and, when run, passes them to GameMidlet.runAsync together with
 * two follow-up objects built around this instance. The text shown is strings[0] followed by the
 * stored message, so the string table that cinitclone fills during class initialisation must be
 * ready before run5 is called.
 */
package dorrara;

import game.GameMidlet;

import unnamed.Static;

public final class ConfirmDialogAction implements Action
{
    private final String title;
    
    private final String message;
    
    /**
     * Decoded text table shared by all instances; cinitclone allocates and fills it when the class
     * is first initialised.
     */
    private static String[] strings;
static   {
        // Static.regClass receives this class's number before cinitclone runs, so registration
        // comes before the string table is set up.
        Static.regClass(185);
        cinitclone();
    }
    
    /**
     * The GameScreen argument is accepted but not stored; only title and message are kept.
     */
    public ConfirmDialogAction(final GameScreen gameScreen, final String title, final String message) {
        super();
        this.title = title;
        this.message = message;
    }
    
    public final void run5() {
        // The two trailing arguments are a new ShowAboutAction and a new ShowMessageCommand, each
        // given this action; GameMidlet decides what runAsync does with them and with the composed
        // text.
        GameMidlet.runAsync(this.title, new StringBuffer(ConfirmDialogAction.strings[0]).append(this.message).toString(), new ShowAboutAction(this), new ShowMessageCommand(this));
    }
    /**
     * Maps 1 through 5 to themselves and every other input to 0; for example, selectValue(4) is 4,
     * and selectValue(9) or selectValue(-1) is 0.
     */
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
            // The key for each char depends on its position modulo 7 and on value: char 9 falls in
            // slot 2, so it is XORed with value ^ 23410.
            switch (idx % 7) {
                case  0: {
                    stringChars[idx] ^= (value ^ 40977);
                    continue;
                }
                case  1: {
                    stringChars[idx] ^= (value ^ 6552);
                    continue;
                }
                case  2: {
                    stringChars[idx] ^= (value ^ 23410);
                    continue;
                }
                case  3: {
                    stringChars[idx] ^= (value ^ 36114);
                    continue;
                }
                case  4: {
                    stringChars[idx] ^= (value ^ 24976);
                    continue;
                }
                case  5: {
                    stringChars[idx] ^= (value ^ 44613);
                    continue;
                }
                default: {
                    stringChars[idx] ^= (value ^ 53675);
                    continue;
                }
            }
        }
        int i = 0;
        int cursorIndex = decodedOffset;
        while (i < stringChars.length) {
            // After unmasking, the chars form records of one length char followed by that many
            // text chars; for example, [2,'a','b',1,'c'] yields "ab" at decodedOffset and "c" at
            // decodedOffset + 1, and i jumps by length + 1 to the next record.
            int stringLength = stringChars[i];
            decodedStrings[cursorIndex] = new String(stringChars, i + 1, stringLength).intern();
            ++cursorIndex;
            i += (stringLength + 1);
        }
    }
    public static void cinitclone() {
        // Allocates exactly one slot, matching the single index that run5 reads.
        ConfirmDialogAction.strings = new String[1];
        decodeStrings("", 43779, ConfirmDialogAction.strings, 0);
        final char[] charArray = "".toCharArray();
        final int n = 1;
        charArray[n] ^= 10390;
        final int seed = 0x322158A3;
    }
    public static void clears() {
    }
}
