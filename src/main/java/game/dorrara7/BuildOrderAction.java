/*
 * A menu command for an item. When run, it shows messages[0] if the player's inventory already
 * holds 12 or more entries. Otherwise it opens the display popup with the item's price, unless the
 * item is equipped. The static block calls Static.regClass with 194, then cinitclone fills the
 * message table, so messages is set before any instance runs.
 */
package game.dorrara7;

import h.Static;

final public class BuildOrderAction implements Command2 {

    static {
        Static.regClass(194);
        cinitclone();
    }

    /**
     * Only the item info is kept; the menu argument is not stored.
     */
    public BuildOrderAction(ActionMenu2 menu, ItemInfo5 itemInfo) {
        entity = itemInfo;
    }

    public final void run3() {
        // Twelve is the cap: at size 12 or more the popup never opens, while size 11 still reaches
        // the equipped check.
        if (GameState.display.player.inventory.size() >= 12) {
            GameState.showMessage(messages[0]);
        } else if (!entity.equipped) {
            GameState.display.popup.show(entity.price, 0, 0);
        }
    }

    /**
     * Gives back 1 to 5 unchanged and 0 for any other value, so 3 gives 3 and 7 gives 0.
     */
    private static int ordinalOrZero(int value) {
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
    // Unmasks the characters, then reads length-prefixed strings into target from offset on
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char chars[] = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask = 0;
            // The mask comes from the position modulo 7, so the pattern repeats every seven chars;
            // only position 6 takes the default branch.
            switch (pos % 7) {
                default:
                    mask = 0x448e;
                    break;

                case 2:
                    mask = 0xbe22;
                    break;

                case 0:
                    mask = 0x2a81;
                    break;

                case 4:
                    mask = 0xdd3c;
                    break;

                case 1:
                    mask = 0xee15;
                    break;

                case 3:
                    mask = 37350;
                    break;

                case 5:
                    mask = 22385;
                    break;
            }
            // XOR with the same key and mask is its own inverse, so applying it once restores each
            // char.
            chars[pos] ^= key ^ mask;
        }

        // Each record is one length char followed by that many chars; idx skips both, and slot
        // moves one step per record starting at offset.
        for (int idx = 0, slot = offset; idx < chars.length; slot++) {
            int len = chars[idx++];
            target[slot] = (new String(chars, idx, len)).intern();
            idx += len;
        }

    }

    public static void cinitclone() {
        // One slot, matching the single index run3 reads.
        messages = new String[1];
        decodeStrings("", 0x875e, messages, 0);
        ("".toCharArray())[15] ^= 0x1c9b;
        int i = 0x76f7 << 16 | 0x3cd9;
    }

    public static void clears() {
    }

    private final ItemInfo5 entity;
    private static String messages[];
}
