/*
 * A menu action that, when run, opens the shared game popup with a purchase-quantity command tied
 * to its stored index and then makes that popup the active view. Class initialization calls
 * Static.regClass and fills a one-entry static string table through decrypt, and that entry is the
 * text handed to the popup.
 */
package dorrara.game;

import i.Static;

public final class ActionRegistrar implements MenuAction {

    /**
     * Handed unchanged to every BuyQuantityCommand this action creates.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public ActionRegistrar(Board board, int index) {
        this.index = index;
    }

    /**
     * Opening comes before the view switch, so Game.activeView is pointed at a popup already
     * loaded with this text and command.
     */
    public final void execute() {
        Game.popup.open(
                strings[0],
                new BuyQuantityCommand(this, index), 3,
                10, true);
        Game.activeView = Game.popup;
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int normalizeIndex(int value) {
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

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decrypt(String packed, int key, String[] out, int offset) {
        // Each char is XORed with key ^ mask, where the mask is picked by position modulo 7, so
        // position 7 reuses the mask of position 0.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 37044;
                    break;
                case 1:
                    mask = 45099;
                    break;
                case 2:
                    mask = 48331;
                    break;
                case 3:
                    mask = 52228;
                    break;
                case 4:
                    mask = 50184;
                    break;
                case 5:
                    mask = 35408;
                    break;
                default:
                    mask = 14431;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Entries go to consecutive slots from offset on, so out must have room for every entry; a
        // length char pointing past the end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the single entry that execute reads.
        strings = new String[1];
        decrypt("", 65476, strings, 0);
        "".toCharArray()[8] ^= 1960;
        int unusedMask = 0x66865F0E;
    }

    public static void clears() {}
}
