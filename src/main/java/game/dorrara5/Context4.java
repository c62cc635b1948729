/*
 * Action for a Board2 that refreshes the board and then tries to offer the template at the board's
 * current position. The position is read from owner.mapWidth and counts only templates in
 * Resources.altEntries that are unique and whose dirX equals Board2.modeIndex. If the player is
 * already satisfied, it shows the first stored message instead. On a match it shows a confirmation
 * with the second message, and a ScoreSyncTask carries the chosen template. Both messages are
 * unpacked once by the static initializer, after the class is registered with f.Static.
 */
package game.dorrara5;

import f.Static;

public final class Context4 implements Action
{
    /**
     * The board's mapWidth is used here as a zero-based position among matching templates.
     */
    private Board2 owner;
    /**
     * Two messages filled by cinitclone: index 0 for the satisfied case and index 1 for the
     * confirmation prompt.
     */
    private static String[] strings;
    
    static {
        Static.regClass(192);
        cinitclone();
    }
    
    public Context4(final Board2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        this.owner.refresh();
        // The matching count can never exceed the list size, so a position at or beyond the size
        // is rejected early. A smaller position can still find no match, and then the loop ends
        // without showing anything.
        if (this.owner.mapWidth >= Resources.altEntries.size()) {
            return;
        }
        if (Game.display.player.isSatisfied()) {
            Game.showMessage(Context4.strings[0]);
            return;
        }
        // d counts the matching templates seen so far. Example: with mapWidth 1, the second unique
        // entry whose dirX equals modeIndex is offered, and entries that don't match are skipped
        // without advancing d.
        int d = 718 - 718;
        for (int size = Resources.altEntries.size(), i = 0x205 ^ 0x205; i < size; ++i) {
            final ItemTemplate itemTemplate;
            if ((itemTemplate = (ItemTemplate)Resources.altEntries.elementAt(i)).dirX == Board2.modeIndex && itemTemplate.isUnique) {
                if (d == this.owner.mapWidth) {
                    // Re-reads element i, the same template that was just tested.
                    final ItemTemplate itemTemplate2 = (ItemTemplate)Resources.altEntries.elementAt(i);
                    Game.showConfirm(Context4.strings[1], new ScoreSyncTask(this, itemTemplate2));
                    return;
                }
                ++d;
            }
        }
    }
    
    private static int caseToValue(final int n) {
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
    
    // XORs the packed text with a position-dependent key, then splits it into length-prefixed entries
    private static void unpackStrings(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 542 - 542; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 0xF1E4;
                    break;
                }
                case 1: {
                    n3 = 0xFD13;
                    break;
                }
                case 2: {
                    n3 = 0x2E6B;
                    break;
                }
                case 3: {
                    n3 = 0xE4A9;
                    break;
                }
                case 4: {
                    n3 = 0xE98B;
                    break;
                }
                case 5: {
                    n3 = 0x9EA5;
                    break;
                }
                default: {
                    n3 = 0xBBC7;
                    break;
                }
            }
            final char[] array2 = charArray;
            final int n4 = i;
            // Each char is XORed with the table key for i % 7 combined with n, so the same table
            // yields different output for a different n.
            array2[n4] ^= (char)(n3 ^ n);
        }
        int n5 = 0;
        int n6 = n2;
        // Each entry is one length char followed by that many chars; n6 counts up from n2, so the
        // array needs a slot for every entry.
        while (n5 < charArray.length) {
            final int n7 = charArray[n5++];
            array[n6] = new String(charArray, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }
    
    public static void cinitclone() {
        Context4.strings = new String[2];
        unpackStrings("", 18399, Context4.strings, 0);
        int n = 638 << 16 | 14478;
    }
    
    public static void clears() {
    }
}
