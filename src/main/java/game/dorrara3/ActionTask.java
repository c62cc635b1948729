/*
 * Action that asks the controller for the item held in its ItemEntry. If the player already holds
 * twelve or more items, it shows the first entry of its string table instead. That table is filled
 * once when the class initializes, and run reads slot 0 from it.
 */
package game.dorrara3;

import d.Static;

public final class ActionTask implements Action {
    private final ItemEntry state;

    /**
     * The board argument is accepted but not kept; only the entry is stored.
     */
    public ActionTask(Board2 ignored, ItemEntry state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // 285 - 273 evaluates to 12, so a player holding 12 or more items gets the message and no
        // request is sent.
        if (Game2.display.player.items.size() >= 285 - 273) {
            Game2.showMessage(strings[0]);
            return;
        }
        // Entries with hasBonus set end the action silently, and only after the item-count check
        // has passed.
        if (state.hasBonus) {
            return;
        }
        // Sends the entry id with both remaining arguments fixed at zero.
        Game2.display.controller.request(state.id, 0, 0);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 7 gives 0.
     */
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

    // XOR-decodes the packed string table into target, starting at offset
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key combined with one of seven masks picked by position
        // modulo 7, so chars 0 and 7 share a mask.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 52570;
                    break;
                case 1:
                    mask = 42760;
                    break;
                case 2:
                    mask = 3681;
                    break;
                case 3:
                    mask = 20205;
                    break;
                case 4:
                    mask = 984;
                    break;
                case 5:
                    mask = 52587;
                    break;
                default:
                    mask = 13612;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Decoded data is length-prefixed: one char gives a length, followed by that many chars,
        // so decoded chars 2,a,b,1,c yield "ab" at offset and "c" at offset+1.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 56330, strings, 0);
        "".toCharArray()[17] ^= 0x5CC2;
        int packed = 0x71A26E2E;
    }

    public static void clears() {}

    static {
        Static.regClass(60);
        cinitclone();
    }

    /**
     * Declared without an initializer, so the array assigned by cinitclone during the static block
     * is not reset when this declaration is reached.
     */
    private static String[] strings;
}
