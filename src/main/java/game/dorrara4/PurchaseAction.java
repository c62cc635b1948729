/*
 * Defines a menu action that attempts to buy the item held in its GameState. select checks the
 * player's range and energy against a per-item cost and either shows a notice or sends the
 * purchase. The three messages come from a string table that the static block builds once through
 * cinitclone and decodeStrings, after registering id 74 with Static.
 */
package game.dorrara4;

import e.Static;

public final class PurchaseAction implements Action {
    private GameState item;
    private static String[] strings;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public PurchaseAction(GameState item) {
        this.item = item;
    }

    /**
     * There are three outcomes. A range of 0 shows message 0. Energy below the cost read from
     * LookupTables for this item kind shows message 1. Otherwise the item kind is sent through
     * PacketSender2 and message 2 is shown as a confirmation.
     */
    public final void select() {
        if (Game.display.player.range == 0) {
            Game.showNotice(strings[0]);
        } else if (Game.display.player.energy
                < LookupTables.readByteAsShort(this.item.itemKind, Actor.frameTable[this.item.itemKind])) {
            Game.showNotice(strings[1]);
        } else {
            PacketSender2.getInstance().sendByteFlushD(this.item.itemKind);
            Game.showConfirm(strings[2], true);
        }
    }

    private static int mapCode(int code) {
        switch (code) {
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

    // Unmasks the length-prefixed string table and stores its entries from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        // Each char is unmasked by XOR with the key and with a mask chosen by its position modulo
        // 7.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 63485;
                    break;
                case 1:
                    mask = 39685;
                    break;
                case 2:
                    mask = 38419;
                    break;
                case 3:
                    mask = 35239;
                    break;
                case 4:
                    mask = 32944;
                    break;
                case 5:
                    mask = 21521;
                    break;
                default:
                    mask = 40876;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // The unmasked text is split into entries that each start with a length char. For example,
        // a run of 3, x, y, z fills one slot with "xyz".
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The three slots match the three messages that select reads.
        strings = new String[3];
        decodeStrings("", 26527, strings, 0);
        "".toCharArray()[7] ^= 16959;
        int i = 18232 << 16 | 16239;
    }

    public static void clears() {}
}
