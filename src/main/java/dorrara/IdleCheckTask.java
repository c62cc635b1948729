/*
 * Either shows a message or spends the player's pending item entries, depending on whether 180000
 * ms have passed since the time held in the player's aiMode field. When it spends the entries, the
 * count is passed to useItemEntries and then set back to zero. The message text comes from a
 * string table that the static initializers build once: the Static.regClass call runs first, then
 * cinitclone allocates the table and fills it through fillStringTable.
 */
package dorrara;

import unnamed.Static;

/**
 * Uses the player's pending item entries, or shows a message when fewer than
 * three minutes have passed since the player's recorded time.
 */
public final class IdleCheckTask implements Action {

    static {
        // Static blocks run in source order, so this call happens before cinitclone builds the
        // string table further down.
        Static.regClass(150);
    }

    /**
     * The game state argument is not stored; run5 reads everything it needs from Game.display.
     */
    public IdleCheckTask(final GameState3 game) {
    }

    public final void run5() {
        // Elapsed time is the wall clock minus the stored aiMode value. For example, a stamp
        // 100000 ms in the past gives 100000 < 180000, so the message branch runs and the entries
        // are left as they are.
        if (System.currentTimeMillis() - Game.display.player.aiMode < 180000L) {
            Game.showMessage(IdleCheckTask.stringTable[(855 - 328 ^ 0xb6) - (710 - 13)]);
        }
        else {
            // The current count is handed over before the next line clears it; swapping the two
            // lines would pass zero.
            Game.display.useItemEntries((int)Game.display.player.itemEntries);
            // Resets the pending count to zero once it has been handed to useItemEntries.
            Game.display.player.itemEntries = (byte)(0x29a ^ 0x29a);
        }
    }

    private static int caseDelta(int i) {
        switch (i) {
            case 1: {
                return 0xdb ^ 0xda;
            }
            case 2: {
                return 449 - 197 ^ 0xfe;
            }
            case 3: {
                return 0x3c6 ^ 0x3c5;
            }
            case 4: {
                return 566 - 562;
            }
            case 5: {
                return 0x178 ^ 0x17d;
            }
            default: {
                return 0x37f ^ 0x37f;
            }
        }
    }

    static {
        cinitclone();
    }

    // Unmasks the packed strings and stores them in the table from the given slot on.
    private static void fillStringTable(final String s, final int n, final String[] array, int n2) {
        // The masking loop and the slicing loop both work in place on this char copy of the input.
        final char[] charArray = s.toCharArray();
        for (int i = 0x32d ^ 0x32d; i < charArray.length; ++i) {
            int n3;
            // The key depends on the position modulo 7, so the mask repeats every seven
            // characters, and each key is also XORed with the per-call value n.
            switch (i % (0x1f ^ 0x18)) {
                default: {
                    n3 = (0x140 ^ 0x2167);
                    break;
                }
                case 0: {
                    n3 = (54873 - 166 ^ 0x138);
                    break;
                }
                case 1: {
                    n3 = (19010 - 928);
                    break;
                }
                case 2: {
                    n3 = (59278 - 60);
                    break;
                }
                case 3: {
                    n3 = (55850 - 387 ^ 0x162);
                    break;
                }
                case 4: {
                    n3 = (12299 - 652);
                    break;
                }
                case 5: {
                    n3 = (0x197 ^ 0x9e9b);
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        // Parsing begins at index 0 once every character is unmasked.
        int n4 = 677 - 425 ^ 0xfc;
        // n5 starts at the caller's slot and rises by one per record, so the table needs room for
        // every record from that slot on.
        for (int n5 = n2; n4 < charArray.length; ++n5) {
            // Each record is one length char followed by that many chars. For a length char of 3,
            // the string is the next three chars, and n4 then moves past all four.
            final int n6 = charArray[n4];
            // intern() makes equal entries share a single String instance.
            array[n5] = new String(charArray, ++n4, n6).intern();
            n4 += n6;
        }
    }

    /**
     * Holds the message text that run5 shows. cinitclone fills it during class initialization.
     */
    private static String[] stringTable;

    public static void clears() {
    }

    public static void cinitclone() {
        // The table is allocated first so that fillStringTable has slots to write into.
        IdleCheckTask.stringTable = new String[0x16b ^ 0x21 ^ 1045 - 714];
        fillStringTable("", (1622 - 626 ^ 52617 - 342), IdleCheckTask.stringTable, (0x29b ^ 0x39c ^ (0x350 ^ 0x257)));
        final char[] charArray = "".toCharArray();
        final int n = 3;
        charArray[n] ^= (char)(13939 - 871);
        int n2 = 5628 - 155 << 373 - 357 | 0x3a7 ^ 0x3879;
    }
}
