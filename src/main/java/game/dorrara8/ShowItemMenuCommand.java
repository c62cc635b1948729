/*
 * Item-use action on a Board. It maps the board cursor onto the active items of the selected kind
 * and asks for confirmation through a ScoreRefreshTask. The two messages it shows come from a
 * string table built once in the static initializer.
 */
package game.dorrara8;

import j.Static;

public final class ShowItemMenuCommand implements Action
{
    private Board game;
    /**
     * Filled by cinitclone with two messages: index 0 for the open-menu case, index 1 for the
     * confirmation prompt.
     */
    private static String[] strings;
    
    static {
        // The class is registered before the table is built.
        Static.regClass(192);
        cinitclone();
    }
    
    public ShowItemMenuCommand(final Board game) {
        this.game = game;
    }
    
    public final void run4() {
        // The selection is cleared first, so it is gone even when an early return follows.
        this.game.clearSelection();
        // A cursor at or past the full item count exits quietly.
        if (this.game.cursor >= GameAssets.itemList.size()) {
            return;
        }
        // While a menu is open, only a message is shown and no confirmation starts.
        if (GameCanvas.display.currentMenu.isOpen()) {
            GameCanvas.showMessageText(ShowItemMenuCommand.strings[0]);
            return;
        }
        // The cursor counts only active items of Board.selectedKind. With items [match, other,
        // match] and cursor 1, the confirmation uses element 2.
        int count = 0;
        for (int size = GameAssets.itemList.size(), i = 0; i < size; ++i) {
            final ObjectData item = (ObjectData)GameAssets.itemList.elementAt(i);
            if (item.kindA == Board.selectedKind && item.active) {
                if (count == this.game.cursor) {
                    // The task carries this command and the chosen item; the break ensures only
                    // one prompt. If the cursor exceeds the number of matches, nothing is shown.
                    GameCanvas.showConfirm(ShowItemMenuCommand.strings[1], new ScoreRefreshTask(this, (ObjectData)GameAssets.itemList.elementAt(i)));
                    break;
                }
                ++count;
            }
        }
    }
    
    /**
     * Identity for 1 through 5, zero otherwise.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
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
        }
    }
    
    // XOR-decodes a packed string table; each entry is a length char followed by its chars
    private static void decodeInto(final String s, final int key, final String[] array, final int start) {
        // The mask repeats every 7 positions, and each char is XORed with key ^ mask; decoding the
        // result again with the same key restores the input.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            char c;
            if (i % 7 == 0) {
                c = '\uf1e4';
            }
            else if (i % 7 == 1) {
                c = '\ufd13';
            }
            else if (i % 7 == 2) {
                c = '\u2e6b';
            }
            else if (i % 7 == 3) {
                c = '\ue4a9';
            }
            else if (i % 7 == 4) {
                c = '\ue98b';
            }
            else if (i % 7 == 5) {
                c = '\u9ea5';
            }
            else {
                c = '\ubbc7';
            }
            charArray[i] ^= (char)(key ^ c);
        }
        // Each decoded length char gives how many following chars form one string, and slots fill
        // upward from start. The array needs a free slot for every entry or the store throws
        // ArrayIndexOutOfBoundsException.
        int pos = 0;
        int slot = start;
        while (pos < charArray.length) {
            final int len = charArray[pos++];
            array[slot] = new String(charArray, pos, len).intern();
            pos += len;
            ++slot;
        }
    }
    
    public static void cinitclone() {
        // The array is sized before decodeInto writes slots 0 and 1.
        ShowItemMenuCommand.strings = new String[2];
        decodeInto("", 18399, ShowItemMenuCommand.strings, 0);
        "".toCharArray()[12] ^= 16508;
        int packed = 638 << 16 | 14478;
    }
    
    public static void clears() {
    }
}
