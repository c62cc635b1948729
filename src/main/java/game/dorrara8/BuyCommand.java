/*
 * Buys a quantity of an item. run4 reads a count from the shared input dialog and checks that it
 * lies in 0..120. It then adds the count to the chosen item on the owner's board, charges the
 * player, closes the dialog and shows the item's tooltip. Messages come from the strings table,
 * which the static initializer fills before any instance runs.
 */
package game.dorrara8;

import j.Static;

public final class BuyCommand implements Action {
    private SelectCommand owner;
    private final int itemIndex;
    private final int goldCost;

    public BuyCommand(SelectCommand owner, int itemIndex, int goldCost) {
        this.owner = owner;
        this.itemIndex = itemIndex;
        this.goldCost = goldCost;
    }

    public final void run4() {
        try {
            // Non-numeric text throws NumberFormatException here, and the catch below turns it
            // into the strings[2] message; zero passes every check.
            int amount = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
            if (amount < 0) {
                GameCanvas.showMessage(strings[0]);
                return;
            }
            else if (amount > 0x78) {
                GameCanvas.showMessage(strings[1]);
                return;
            }

            GameItem item = (GameItem) this.owner.board.effects.elementAt(this.itemIndex);
            item.amount += amount;
            // The charge is the fixed goldCost from the constructor, not multiplied by amount; it
            // is cast to long to match baseX.
            GameCanvas.display.player.baseX -= (long) this.goldCost;
            GameCanvas.closeInputDialog();
            this.owner.board.dialogIndex = 0;
            this.owner.board.confirmQuit();

            // The tooltip position treats selectedIndex as the column count with 18-pixel cells:
            // viewRight 7 and selectedIndex 3 give x = 1*18 = 18 and y = 2*18 = 36.
            Board.showTooltip(this.owner.board, item.describeCompact(), this.owner.board.viewRight % this.owner.board.selectedIndex
                    * 18, this.owner.board.viewRight / this.owner.board.selectedIndex * 18);
        }
        catch (Exception e) {
            GameCanvas.showMessage(strings[2]);
            return;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(257);
        cinitclone();
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into out, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] out, int startIdx) {
        char[] block = encoded.toCharArray();
        for (int c = 0; c < block.length; ++c) {
            int mask;
            // The mask repeats every seven characters and is XORed together with the seed, so
            // position 8 uses the same mask as position 1.
            switch (c % 7) {
                case 0: mask = 11183; break;
                case 1: mask = 29367; break;
                case 2: mask = 38491; break;
                case 3: mask = 49677; break;
                case 4: mask = 12992; break;
                case 5: mask = 17915; break;
                default: mask = 20115; break;
            }
            block[c] = (char)(block[c] ^ seed ^ mask);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < block.length) {
            // Each run starts with one char giving its length: a decoded block 2,'a','b',1,'c'
            // yields "ab" and "c" in consecutive slots.
            int len = block[pos++];
            String s = new String(block, pos, len);
            out[idx] = s.intern();
            pos += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 39011, strings, 0);
        "".toCharArray()[7] ^= 32084;
        int packed = 0x2FFC << 16 | 6673;
    }

    public static void clears() {
    }
}
