/*
 * Command that handles choosing a cell on a GameContext board. It takes the candidate at the
 * board's cellIndex and finds or adds it in selectedItems, matching by slot. It then checks the
 * player's count for that slot against 999 and the cell type's label against
 * player.lastUpdateTime. A failed check shows a textTable message at the cell's pixel position.
 * Otherwise a message box with a PurchaseAction2 opens and becomes the active screen. textTable is
 * filled by decodeStrings when the class loads.
 */
package game.dorrara7;

import h.Static;

public final class SelectTargetCommand implements Command2 {

    public final void run3() {
        // pendingSelect is cleared before the busy check, so it ends up false even when run3
        // returns early.
        this.board.pendingSelect = false;
        if (GameContext.isBusy(this.board)) {
            return;
        }
        ItemInfo5 item = (ItemInfo5) GameState.display.candidates.elementAt(this.board.cellIndex);

        boolean existing = false;
        // stays -1 until the item is found among the selected ones
        int slotIndex = -1;
        // Items match by slot, so two candidates in the same slot count as one selection.
        if (this.board.selectedItems.size() > 0) {
            for (int i = 0; i < this.board.selectedItems.size(); ++i) {
                ItemInfo5 selected = (ItemInfo5) this.board.selectedItems.elementAt(i);
                if (selected.slot == item.slot) {
                    existing = true;
                    slotIndex = i;
                    break;
                }
            }
        }
        // A new item is appended and slotIndex becomes its position. With two items already
        // selected, it becomes 2. The append happens before the checks below, so the item stays in
        // selectedItems even when a check returns.
        if (slotIndex == -1) {
            slotIndex = this.board.selectedItems.size();
            this.board.selectedItems.addElement(item);
        }
        // The weight is added only for an item that was already selected. With count 995 and
        // weight 5, an existing item gives 1000 and is rejected, while a new one gives 995 and
        // passes.
        if (GameState.display.player.counts[item.slot] + (existing ? item.weight : 0) >= 999) {
            // The remainder and quotient of cellIndex by columnCount give the column and row on an
            // 18-pixel grid. Cell 7 with 5 columns is shown at (36, 18).
            GameContext.showMessageAt(this.board, textTable[0],
                    this.board.cellIndex % this.board.columnCount * 18,
                    this.board.cellIndex / this.board.columnCount * 18);
            return;
        }

        short label = Resources.cellTypes[item.slot].label;
        // A cell type whose label is greater than the player's lastUpdateTime is refused, with the
        // second message.
        if (label > GameState.display.player.lastUpdateTime) {
            GameContext.showMessageAt(this.board, textTable[1],
                    this.board.cellIndex % this.board.columnCount * 18,
                    this.board.cellIndex / this.board.columnCount * 18);
            return;
        }

        // PurchaseAction2 receives this command, the position in selectedItems and the label, and
        // the box is made the active screen so that it takes input.
        GameState.messageBox.open(textTable[2], new PurchaseAction2(this, slotIndex, label),
                1, 10, true);
        GameState.activeScreen = GameState.messageBox;
    }

    public SelectTargetCommand(GameContext exitConfirmDialog) {
        this.board = exitConfirmDialog;
    }

    public final GameContext board;

    private static int indexToConstant(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    // Unmasks the chars, then reads length-prefixed strings into arr.
    private static void decodeStrings(String encoded, int xorKey, String[] arr, int startIndex) {
        // Each char is XORed with xorKey combined with one of seven masks chosen by the char's
        // position mod 7. The result is then read as runs: one char gives a length, and the next
        // that many chars form one interned string, stored from startIndex on.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 38968;
                    break;
                case 1:
                    mask = 36602;
                    break;
                case 2:
                    mask = 25841;
                    break;
                case 3:
                    mask = 57774;
                    break;
                case 4:
                    mask = 27453;
                    break;
                case 5:
                    mask = 839;
                    break;
                default:
                    mask = 52457;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
        }
        int pos = 0;
        int strIndex = startIndex;
        // arr must have room for every run, or the store throws ArrayIndexOutOfBoundsException.
        while (pos < chars.length) {
            int len = chars[pos++];
            arr[strIndex++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    static {
        Static.regClass(201);
        cinitclone();
    }

    private static String[] textTable;

    public static void clears() {
    }

    public static void cinitclone() {
        // Three slots match the indexes 0 to 2 that run3 uses.
        textTable = new String[3];
        String encoded = "";
        decodeStrings(encoded, 44899, textTable, 0);
        char[] chars = "".toCharArray();
        chars[4] = (char) (chars[4] ^ 22143);
        int mask = 898 << 16 | 31455;
    }
}
