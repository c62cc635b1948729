/*
 * Handles the quantity typed for a purchase. execute parses the text in Game.inputPanel and
 * multiplies unit.maxCount by it. It checks that total against one of two player values, picked by
 * unit.level. It then either shows a refusal on the stack's map or opens a confirm dialog that
 * carries a PurchaseCommand with the product, index, amount and unit. The message texts come from
 * the strings table, which the static initializer fills through cinitclone before any instance can
 * run.
 */
package game.dorrara;

import b.Static;

public final class BuyQuantityAction
implements Action {
    /**
     * Public; its map field is where execute places the refusal message.
     */
    public final SelectTileTask stack;
    private final UnitData unit;
    private final UnitData product;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(183);
        cinitclone();
    }

    public BuyQuantityAction(SelectTileTask stack, UnitData unitData, UnitData product, int index) {
        this.stack = stack;
        this.unit = unitData;
        this.product = product;
        this.index = index;
    }

    public final void execute() {
        try {
            int amount;
            // A negative amount returns with no message, while zero passes through. Text that is
            // not an integer makes parseInt throw, which lands in the catch below.
            if ((amount = Integer.parseInt(Game.inputPanel.textField.getText())) < 0) {
                return;
            }
            // Level 0 compares the total against player.blockSize. Level 1 (162 ^ 163 = 1)
            // compares it against player.gridOffsetX. Any other level skips the check. With
            // maxCount 5 and amount 4 the total is 20, which is refused at level 0 when blockSize
            // is 19.
            if (this.unit.level == 0 && this.unit.maxCount * amount > Game.display.player.blockSize || this.unit.level == (525 - 363 ^ 0xA3) && this.unit.maxCount * amount > Game.display.player.gridOffsetX) {
                // The string index works out to 0, since (358 - 324) ^ 34 = 0. x is (mapWidth %
                // engine) * 18 and y is (mapWidth / engine) * 18, so mapWidth 23 with engine 5
                // gives 54 and 72.
                GameState3.showMessageAt(this.stack.map, strings[(673 - 386 ^ 0x79) - (408 - 303 ^ 0x12D) ^ 383 - 349], this.stack.map.mapWidth % this.stack.map.engine * (0x343 ^ 0x351), this.stack.map.mapWidth / this.stack.map.engine * (492 - 474));
                return;
            }
            // The text is strings[1], the amount, strings[2], the unit name, strings[3], the
            // total, then strings[4] for level 0 or strings[5] otherwise, then strings[6]. The two
            // computed indexes evaluate to 1 and 2. Nothing is bought here: PurchaseCommand runs
            // only if the confirm dialog invokes it.
            Game.showConfirm(new StringBuffer(strings[(958 - 248 ^ 0xA8) - (863 - 138 ^ 0xB8)]).append(amount).append(strings[(0x98 ^ 0x2ED) - (1282 - 987) ^ (405 - 133 ^ 92)]).append(this.unit.name).append(strings[3]).append(this.unit.maxCount * amount).append(this.unit.level == 0 ? strings[4] : strings[5]).append(strings[6]).toString(), new PurchaseCommand(this, this.product, this.index, amount, this.unit));
        }
        catch (Exception e) {
            // Catches the parse failure and anything thrown while building or showing the dialog.
            Game.showError(strings[7]);
        }
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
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
            default:
                return 0;
        }
    }

    // Unmasks the packed string table; each entry is stored as a length char followed by its chars.
    private static void decodeInto(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 22574;
                    break;
                case 1:
                    mask = 13206;
                    break;
                case 2:
                    mask = 12628;
                    break;
                case 3:
                    mask = 11685;
                    break;
                case 4:
                    mask = 60323;
                    break;
                case 5:
                    mask = 57430;
                    break;
                default:
                    mask = 47178;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        BuyQuantityAction.strings = new String[8];
        // The offset is 519 - 519 = 0, so entries fill the eight-slot table from its first index.
        BuyQuantityAction.decodeInto("", 3925, BuyQuantityAction.strings, (400 ^ 919) - (1518 - 999));
        "".toCharArray()[359 - 248 ^ 107] ^= 23647;
        int i = 4521 << 16 | 18573;
    }

    public static void clears() {
    }
}
