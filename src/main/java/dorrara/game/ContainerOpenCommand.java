/*
 * Opens an inventory item from a menu. It refuses with an alert when the player's bag already
 * holds 12 or more entries. It does nothing for a locked item. Otherwise it requests the item by
 * id through the display's action handler. The static initializer prepares the one-entry strings
 * table before any doItem call.
 */
package dorrara.game;

import i.Static;

public final class ContainerOpenCommand implements MenuAction {
    /**
     * Its itemId is what gets requested, and its locked flag is read again on each doItem.
     */
    private final InventoryItem item;
    private static String[] strings;

    static {
        Static.regClass(194);
        cinitclone();
    }

    public ContainerOpenCommand(ActorSprite2 actor, InventoryItem item) {
        this.item = item;
    }

    @Override
    public final void doItem() {
        // 454 ^ 458 is 12, so a bag of size 12 is already full.
        if (Game.display.player.bag.size() >= (736 - 282 ^ 458)) {
            // The index is 0, since both halves evaluate to 748 and 748 ^ 748 is 0.
            Game.showAlert(strings[777 - 264 ^ 237 ^ (1011 - 447 ^ 216)]);
        } else {
            // A locked item returns silently, with no alert.
            if (this.item.locked) {
                return;
            }
            // Both trailing arguments evaluate to 0 (448 ^ 448 and 304 ^ 304).
            Game.display.actions.request(this.item.itemId, 877 - 429 ^ 448, 394 - 90 ^ 304);
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int shiftFor(int value) {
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

    // xor-decodes data and splits it into length-prefixed strings stored from stringIndex on
    private static void decodeStrings(String data, int mask, String[] target, int stringIndex) {
        char[] tmp = data.toCharArray();
        for (int i = 0; i < tmp.length; i++) {
            int seed;
            // The seed cycles with period seven, combined with mask for each char.
            switch (i % 7) {
                case 0:
                    seed = 10881;
                    break;
                case 1:
                    seed = 60949;
                    break;
                case 2:
                    seed = 48674;
                    break;
                case 3:
                    seed = 37350;
                    break;
                case 4:
                    seed = 56636;
                    break;
                case 5:
                    seed = 22385;
                    break;
                default:
                    seed = 17550;
                    break;
            }
            tmp[i] ^= mask ^ seed;
        }
        int u = 0;
        int count = stringIndex;
        // Reads a length char, then copies that many chars into the next slot.
        while (u < tmp.length) {
            char skip = tmp[u++];
            target[count++] = new String(tmp, u, skip).intern();
            u += skip;
        }
    }

    public static void cinitclone() {
        // One slot, for index 0.
        strings = new String[1];
        decodeStrings("", 34654, strings, 0);
        "".toCharArray()[15] ^= 7323;
        int packed = 30455 << 16 | 15577;
    }

    public static void clears() {}
}
