/*
 * Action that steps the owning GameState back, scrolls the map renderer to the player's camVelY
 * truncated to int, and replaces the owner's menuItem with a new MenuItem labelled strings[0]. The
 * new item's ActionHandler is built around this same action. The static block registers the class
 * and builds the one-entry string table before run can read it.
 */
package game.dorrara4;

import e.Static;

public final class ShowMenuAction implements Action {
    private GameState owner;

    static {
        Static.regClass(265);
        cinitclone();
    }

    public ShowMenuAction(GameState owner1) {
        this.owner = owner1;
    }

    public final void run() {
        this.owner.goBack();
        Game.display.mapRenderer.scrollTo((int) (Game.display.player.camVelY));
        // The index expression reduces to 0, the table's only slot; goBack has already run on the
        // owner before this item replaces its menuItem.
        this.owner.menuItem = new MenuItem(strings[480 - 399 - (530 - 182 ^ 0x14a) ^ (0x322 ^ 0x319)], new ActionHandler(this));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int codeFor(int i) {
        int i2;
        switch (i) {
            case 1:
                i2 = 0xc5 ^ 0xc4;
                break;
            case 2:
                i2 = 0x279 ^ 0x27b;
                break;
            case 3:
                i2 = 0x350 ^ 0x353;
                break;
            case 4:
                i2 = 360 - 356;
                break;
            case 5:
                i2 = 471 - 13 ^ 0x1cf;
                break;
            default:
                i2 = 0xf ^ 0xf;
                break;
        }
        return i2;
    }

    // XOR-decodes a block of length-prefixed strings into target, starting at startIndex
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 828 - 455 ^ 0x175; i < chars.length; i++) {
            int mask = 0;
            // Seven masks rotate by position (i % 7), each XORed with key, and decoding covers the
            // whole buffer before parsing starts.
            switch (i % (812 - 805)) {
                case 0:
                    mask = 34241 - 562;
                    break;
                case 1:
                    mask = 49040 - 389;
                    break;
                case 2:
                    mask = 0x181 ^ 0x4890;
                    break;
                case 3:
                    mask = 7542 - 57;
                    break;
                case 4:
                    mask = 16294 - 518;
                    break;
                case 5:
                    mask = 36955 - 284 ^ 0x7c;
                    break;
                default:
                    mask = 0x281 ^ 0xd06c;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int cursor = 0x4a ^ 0x4a;
        int index = startIndex;
        // Reads a length char, then that many chars as one interned string, repeating until the
        // buffer is consumed.
        while (cursor < chars.length) {
            char len = chars[cursor];
            cursor++;
            target[index] = new String(chars, cursor, len).intern();
            cursor += len;
            index++;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // The table has one slot, filled from index 0; it is the only entry run reads.
        strings = new String[(739 - 62 - (778 - 562)) ^ (0x2c3 ^ 0x30f)];
        decodeStrings("", (47067 - 505 - (0x17a ^ 0x4d)) ^ (975 - 768), strings, (0x11e ^ 0x284) ^ (0xd6 ^ 0x34c));
        "".toCharArray()[288 - 277] ^= 30439 - 294;
        int packed = (0x2be ^ 0x2878) << (0x123 ^ 0x133) | 28695 - 112;
    }

    public static void clears() {
    }
}
