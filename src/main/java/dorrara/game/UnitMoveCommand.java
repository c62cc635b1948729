/*
 * Menu action that moves a unit only if the player can pay for it. It compares the level's cost
 * for the chosen slot with the money on the map canvas reached through the menu, then either shows
 * a message or calls moveUnit. The message text comes from a one-entry string table built when the
 * class is initialised.
 */
package dorrara.game;

import i.Static;

public final class UnitMoveCommand implements MenuAction {
    private ItemListAction menu;
    private final Level state;
    private final int slot;
    private final int target;
    private static String[] strings;

    public UnitMoveCommand(ItemListAction menu, Level state, int slot, int target) {
        this.menu = menu;
        this.state = state;
        this.slot = slot;
        this.target = target;
    }

    public final void execute() {
        // The check is strictly greater, so a cost of 50 with exactly 50 money goes ahead; slot
        // must be a valid index into costs.
        if (state.costs[slot] > menu.menu.mapCanvas.money) {
            Game.showMessage(strings[0]);
        } else {
            // moveUnit takes the target first and the slot second, the reverse of the
            // constructor's order.
            this.menu.menu.moveUnit(target, slot);
        }
    }

    static {
        // Registers the class before filling the string table that execute reads.
        Static.regClass(5);
        cinitclone();
    }

    private static int indexOrZero(int value) {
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
            default:
                return 0;
        }
    }

    // Unmasks the packed data, then splits it into length-prefixed strings.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask is chosen by position modulo 7 and XORed with the key into each char.
            switch (i % 7) {
                case 0:
                    mask = 59455;
                    break;
                case 1:
                    mask = 26943;
                    break;
                case 2:
                    mask = 31682;
                    break;
                case 3:
                    mask = 7502;
                    break;
                case 4:
                    mask = 53846;
                    break;
                case 5:
                    mask = 31729;
                    break;
                default:
                    mask = 55065;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Reads chunks, each a length char followed by that many chars, into out from offset until
        // the chars run out.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // A single slot, read only as strings[0] when the player cannot pay.
        strings = new String[1];
        decode("", 17610, strings, 0);
        "".toCharArray()[13] ^= 13695;
        int seed = 0x359C30BD;
    }

    public static void clears() {
    }
}
