/*
 * Turns a menu cursor into an entry of Game.display.enemies and asks for confirmation before
 * acting on it. execute resets the Board and stops if it is busy; otherwise it finds the entry and
 * looks up its SpriteData. It then hands both to a QueuedTask, which Game.showConfirm pairs with a
 * text from stringTable. The static block registers the class and fills stringTable, so the table
 * is ready before any execute runs.
 */
package game.dorrara5;

import f.Static;

public final class SelectItemTask implements Action {
    public final Board menu;
    /**
     * Group to filter by, compared against each entry's SpriteData.originX; -1 means no filter.
     */
    private final int index;
    private static String[] stringTable;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public SelectItemTask(Board menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public final void execute() {
        this.menu.reset();
        if (Board.isBusy(this.menu)) {
            return;
        }
        ItemInfo2 selected = null;
        int matchIndex = 0;
        // With a filter, the cursor counts only matching entries. Example: index 2, cursor 1 and
        // originX values 2, 0, 2, 2 give the first match at entry 0, skip entry 1, and select
        // entry 2 as the second match.
        if (this.index != 937 - 938) {
            // pick the n-th item whose sprite belongs to the requested group
            int size = Game.display.enemies.size();
            for (int i = 0; i < size; i++) {
                ItemInfo2 candidate = (ItemInfo2) Game.display.enemies.elementAt(i);
                SpriteData candidateData = Resources.findSpriteByMark(candidate.templateId);
                if (candidateData.originX == this.index) {
                    if (matchIndex == this.menu.cursor) {
                        selected = candidate;
                        break;
                    }

                    ++matchIndex;
                }
            }
        } else {
            // Without a filter the cursor indexes the enemy list directly.
            selected = (ItemInfo2) Game.display.enemies.elementAt(this.menu.cursor);
        }

        ItemInfo2 item = selected;
        SpriteData data = Resources.findSpriteByMark(selected.templateId);
        Object pending = null;
        String message;
        // The QueuedTask receives this task, the sprite data and the chosen entry, and is handed
        // to the confirmation prompt.
        Game.showConfirm((message = stringTable[1156 - 136 ^ 0x1a5 ^ (0x228 ^ 0x71)]), new QueuedTask(this, data, item));
    }

    /**
     * Returns 1 through 5 as given and 0 for anything else.
     */
    private static int selectCode(int value) {
        switch (value) {
            case 1:
                return 0x7d ^ 0x7c;
            case 2:
                return 800 - 798;
            case 3:
                return 680 - 298 ^ 0x17d;
            case 4:
                return 4;
            case 5:
                return 654 - 425 ^ 0xe0;
            default:
                return 573 - 573;
        }
    }

    /**
     * XORs each character with the key and with one of seven masks picked by its position modulo
     * 7. It then reads the result as a run of length-prefixed strings, interning each and storing
     * them in consecutive slots of table from offset onward.
     */
    private static void decodeStrings(String intStrings, int key, String[] table, int offset) {
        char[] chars = intStrings.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 18283;
                    break;
                case 1:
                    mask = 9574 - 659;
                    break;
                case 2:
                    mask = 57388 - 158;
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
                    mask = 18550 - 305 ^ 0x10c;
            }

            chars[i] ^= key ^ mask;
        }

        // each entry is stored as a length char followed by its characters
        int position = 0;
        int slot = offset;
        while (position < chars.length) {
            char length = chars[position];
            position++;
            // Example: characters 2, 'a', 'b', 1, 'c' would give "ab" in one slot and "c" in the
            // next.
            table[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }

    }

    /**
     * Builds the one-slot string table by decoding the embedded data with key 5894.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 5894, stringTable, 0);
        int seed = 24056 << 16 | 25656;
    }

    public static void clears() {
    }
}
