/*
 * An action that removes one pickup. run2 sends the entry's level with a byte of 1, shows the
 * first decoded string as a notice, and then deletes the element at the stored index from the
 * owner's pickups. The strings are filled once, in the static initializer after Static.regClass,
 * by cinitclone calling decodeStrings.
 */
package game.dorrara6;

import g.Static;

public final class RemoveAction
implements Action {
    private GameState3 owner;
    private final ItemRecord entry;
    /**
     * Position of the entry in owner.pickups when the action was made. It must still be valid when
     * run2 fires, or removeElementAt throws ArrayIndexOutOfBoundsException or removes a different
     * element.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(95);
        cinitclone();
    }

    public RemoveAction(GameState3 gameState3, ItemRecord entry, int idx) {
        this.owner = gameState3;
        this.entry = entry;
        this.index = idx;
    }

    public final void run2() {
        PacketSender.getInstance().sendShortByteFlush2(this.entry.level, (byte)1);
        Game.showNotice(strings[0], true);
        // Removal comes last, after the message has been sent and the notice shown.
        this.owner.pickups.removeElementAt(this.index);
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int clampIndex(int value) {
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

    // XORs the packed text with a rotating mask, then splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // A seven-entry mask cycle, XORed together with key into every character.
            switch (i % 7) {
                case 0:
                    mask = 43001;
                    break;
                case 1:
                    mask = 26425;
                    break;
                case 2:
                    mask = 60636;
                    break;
                case 3:
                    mask = 3669;
                    break;
                case 4:
                    mask = 41183;
                    break;
                case 5:
                    mask = 20976;
                    break;
                default:
                    mask = 62639;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // Each segment is prefixed by one length character. Segments fill out from start
            // onward, one slot each.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 690, strings, 0);
        "".toCharArray()[8] ^= 0xe8f;
        int marker = (0x7374 << 16) | 0x2f18;
    }

    public static void clears() {}
}
