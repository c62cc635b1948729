/*
 * Acts as a menu action that either runs a fixed command through Game or starts the session it was
 * built with, depending on the current map. The command text lives in a one-entry string table
 * that the static initializer fills after registering the class with Static, so perform depends on
 * class loading having completed.
 */
package dorrara.game;

import i.Static;

public final class CommandHandler2 implements MenuAction {

    public final void perform() {

        // Map ids 0, 201, 70 and 80 take the command path and return early; any other id, such as
        // 5, falls through to Session2.start.
        if(MapLoader.mapId ==  0
        || MapLoader.mapId ==  201
        || MapLoader.mapId == 70
        || MapLoader.mapId == 80
        )	{
            Game.runCommand(stringTable[0]);
            return;
        }
        Session2.start(session);
    }
    private Session2 session;
    private static String[] stringTable;

    static {
        // Registration comes before cinitclone, so the class is known to Static before its table
        // is built.
        Static.regClass(218);
        cinitclone();
    }

    public CommandHandler2(Session2 session) {
        this.session = session;
    }

    private static int codeFor(final int n) {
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

    public static void clears() {
    }

    // Decodes the packed table: every entry is a length char followed by that many chars.
    private static void unpackStrings(final String s, int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            // Each char is XORed with the seed n combined with one of seven constants picked by
            // its position modulo 7, so the key repeats every seven chars.
            switch (i % 7) {
                case 0:
                    n3 = 11147;
                    break;
                case 1:
                    n3 = 10466;
                    break;
                case 2:
                    n3 = 15292;
                    break;
                case 3:
                    n3 = 21662;
                    break;
                case 4:
                    n3 = 40915;
                    break;
                case 5:
                    n3 = 53490;
                    break;
                default:
                    n3 = 46585;
                    break;
            }
            final char[] array2 = charArray;
            final int n4 = i;
            array2[n4] ^= n ^ n3;
        }
        int n5 = 0;
        int n6 = n2;
        // n5 walks the decoded chars while n6 moves one table slot per entry from n2, so k entries
        // fill slots n2 through n2+k-1.
        while (n5 < charArray.length) {
            final int n7 = charArray[n5++];
            array[n6] = new String(charArray, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void cinitclone() {
        // Allocates exactly one slot, so the packed input must hold one entry.
        CommandHandler2.stringTable = new String[1];
        unpackStrings("", 47984, CommandHandler2.stringTable, 69 - 69);
        "".toCharArray()[51 - 51] ^= 2972;

        int n = 19182;
        final int n2 = 16;
        n |= 11962 << n2;

    }

}
