/*
 * Implements an Action that checks the displayed unit against a table-driven requirement for the
 * board's cursor and, if both checks pass, sends the cursor value through PacketSender. Each
 * outcome shows a message from a three-entry string table filled once at class load.
 */
package game.dorrara6;

import g.Static;

public final class BuyUpgradeCommand implements Action {
    /**
     * Board whose cursor selects both the table requirement and the byte sent.
     */
    private Board context;
    private static String[] strings;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public BuyUpgradeCommand(Board board) {
        this.context = board;
    }

    @Override
    public final void run2() {
        // A zero damageMax rejects the command before the quantity check or any packet.
        if (Game.display.unit.damageMax == 0) {
            Game.showError(strings[0]);
            return;
        }
        // Strict less-than: with a lookup result of 5, quantity 4 is rejected and quantity 5
        // proceeds.
        if (Game.display.unit.quantity < ResourceTables.lookupByte(context.cursor, BattleUnit.actionTable[context.cursor])) {
            Game.showError(strings[1]);
            return;
        }
        PacketSender.getInstance().sendByteFlush3(context.cursor);
        Game.showNotice(strings[2], true);
    }

    public static void clears() {
    }

    private static int selectValue(int value) {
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

    // Unmasks the packed string data and splits it into length-prefixed entries stored from the given offset.
    private static void buildStringTable(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // The mask cycles every seven positions, so position 9 reuses position 2's mask, and each
        // mask is also XORed with key.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xEEBC;
                    break;
                case 1:
                    mask = 0x8ABA;
                    break;
                case 2:
                    mask = 0xB27D;
                    break;
                case 3:
                    mask = 0x96FD;
                    break;
                case 4:
                    mask = 0x8CC8;
                    break;
                case 5:
                    mask = 0x0D80;
                    break;
                default:
                    mask = 0xA396;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        // Unmasked chars [2,'a','b',1,'c'] yield "ab" at target[offset] and "c" in the next slot;
        // target needs room for every entry.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Three slots, matching the indices run2 reads.
        strings = new String[3];
        buildStringTable("", 1200, strings, 0);
        "".toCharArray()[8] ^= 0x4B7D;
        int unusedMask = 0x46B33C1B;
    }
}
