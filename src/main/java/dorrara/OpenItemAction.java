/*
 * Action that works out which displayed candidate item the board's selection points to, then shows
 * a confirmation whose task gets that item and its looked-up info. When itemIndex is -1, the
 * selection indexes the candidate list directly. Otherwise only candidates whose info width equals
 * itemIndex are counted, and the selection counts among those. The prompt text comes from a static
 * table that the class initializer fills once.
 */
package dorrara;

import unnamed.Static;

public final class OpenItemAction implements Action {
    public final Board board;
    private final int itemIndex;
    private static String[] strings;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public OpenItemAction(final Board board, final int itemIndex) {
        this.board = board;
        this.itemIndex = itemIndex;
    }

    public final void run5() {
        this.board.refresh();

        // A locked board ends the action with no prompt shown.
        if (Board.isLocked(this.board)) {
            return;
        }

        Item candidate = null;
        int matchCount = 0;

        // Example: with itemIndex 2 and selection 1, the loop skips the first candidate of width 2
        // and picks the second.
        if (this.itemIndex != -1) {
            int total = Game.display.candidates.size();

            // pick the n-th candidate whose info matches, n being the board's selection
            for (int i = 0; i < total; i++) {
                Item item = (Item) Game.display.candidates.elementAt(i);
                ItemInfo4 info = GameResources.findMonsterById(item.monsterId);

                if (info.width == this.itemIndex) {
                    if (matchCount == this.board.selectedIndex) {
                        candidate = item;

                        break;
                    }

                    matchCount++;
                }
            }

        } else {
            candidate = (Item) Game.display.candidates.elementAt(this.board.selectedIndex);
        }

        Item candidate2 = candidate;
        // If no candidate matched, candidate is still null here, and reading monsterId throws
        // NullPointerException.
        ItemInfo4 info = GameResources.findMonsterById(candidate.monsterId);
        Object extra = null;

        // The prompt uses the first string in the decoded table; the task receives this action,
        // the info and the chosen item.
        Game.showConfirm(strings[0], new ItemPurchaseTask(this, info, candidate2));
    }

    /**
     * Each char is XORed with xor combined with one of seven masks, chosen by position modulo 7.
     * The result is then split into interned strings written to dst from dstOff onward.
     */
    private static void decodeStrings(String s, final int xor, final String[] dst, final int dstOff) {
        final char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;

            switch (i % 7) {
                case 0:
                    mask = 18283;

                    break;

                case 1:
                    mask = 8915;
                    break;

                case 2:
                    mask = 57230;

                    break;

                case 3:
                    mask = 19048;

                    break;

                case 4:
                    mask = 34460;
                    break;

                case 5:
                    mask = 5441;
                    break;

                default:
                    mask = 17993;
            }

            chars[i] ^= xor ^ mask;
        }

        // each entry is a length char followed by that many chars
        int index = 0;

        // Example: the decoded chars {3,a,b,c,1,d} give "abc" in dst[dstOff] and "d" in
        // dst[dstOff+1].
        for (int n = dstOff; index < chars.length; ) {
            final int n2 = chars[index];
            dst[n] = new String(chars, ++index, n2).intern();
            index += n2;
            ++n;
        }
    }

    public static void cinitclone() {
        // The table holds exactly one string, and run5 reads only index 0.
        strings = new String[1];
        decodeStrings("", 5894, strings, 0);
        "".toCharArray()[11] ^= 5910;
        int i = 24056 << 16 | 25656;
    }

    public static void clears() {
    }
}
