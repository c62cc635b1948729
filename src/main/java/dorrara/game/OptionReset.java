/*
 * Resumes the game and stores a zero byte through SaveStore under a key read from a one-entry
 * string table. The table is decoded once when the class loads, after the class registers with
 * Static, so perform can only run once both have happened. The constructor takes a MenuCommand but
 * keeps nothing from it.
 */
package dorrara.game;

import i.Static;

public final class OptionReset implements MenuAction {
    
    public final void perform() {
        // Unpausing comes first, so the game is already resumed if the save call throws.
        Game.paused = false;


        // 150 - 150 is 0, so the value written is always a zero byte.
        SaveStore.saveByte(stringTable[0], 150 - 150);

    }

    /**
     * The command argument is accepted to fit the caller but is neither stored nor used.
     */
    public OptionReset(MenuCommand command) {

    }
    private static String[] stringTable;

    static {
        Static.regClass(219);
        cinitclone();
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
            // Each position's key is one of seven constants chosen by index modulo 7, XORed with
            // the seed n.
            switch (i % 7) {
                case 0: {
                    n3 = 57525;
                    break;
                }
                case 1: {
                    n3 = 25655;
                    break;
                }
                case 2: {
                    n3 = 43515;
                    break;
                }
                case 3: {
                    n3 = 10116;
                    break;
                }
                case 4: {
                    n3 = 17664;
                    break;
                }
                case 5: {
                    n3 = 29977;
                    break;
                }
                default: {
                    n3 = 24257;
                    break;
                }
            }
            final char[] array2 = charArray;
            final int n4 = i;
            array2[n4] ^= n ^ n3;
        }
        // 319 ^ 319 is 0, so reading starts at the first decoded char.
        int n5 = 319 ^ 319;
        int n6 = n2;
        while (n5 < charArray.length) {
            // The char at n5 gives the entry length; n5 then moves past that length char before
            // the substring is cut.
            final int n7 = charArray[n5++];
            array[n6] = new String(charArray, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    /**
     * Builds the one-slot table and decodes into slot 0; called from the static initializer, it
     * replaces the table if invoked again.
     */
    public static void cinitclone() {
        OptionReset.stringTable = new String[1];
        unpackStrings("", 34806, OptionReset.stringTable, 0);
        "".toCharArray()[0] ^= 21410;

        int n = 25226;
        final int n2 = 16;
        n |= 26602 << n2;

    }

}
