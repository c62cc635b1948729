/*
 * Action that asks for confirmation only while the list's position is still inside its entries.
 * perform compares position with the entry count and, when it is lower, shows the single unpacked
 * message with a ConfirmAction2 that receives this action. The message is unpacked into a one-slot
 * static array during class initialisation, right after the class is registered with Static.
 */
package game.dorrara4;

import e.Static;

public final class ListScrollCheckAction implements Action {
    public final GameState list;
    private static String[] strings;

    public final void perform() {
        // With 5 entries, position 4 shows the prompt, while position 5 or more shows nothing.
        if (this.list.position < this.list.entries.size()) {
            Game.showConfirm(ListScrollCheckAction.strings[0], 
                    new ConfirmAction2(this));
        }
    }

    static {
        // Runs once, before any perform can read strings.
        Static.regClass(275);
        cinitclone();
    }

    public ListScrollCheckAction(GameState list) {
        this.list = list;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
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

    // Unpacks length-prefixed strings from the packed text into out, starting at offset.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask is chosen by position modulo 7 and XORed together with key into each char,
            // keeping the low 16 bits.
            switch (i % 7) {
                case 0:
                    mask = 21098;
                    break;
                case 1:
                    mask = 20665;
                    break;
                case 2:
                    mask = 49709;
                    break;
                case 3:
                    mask = 23051;
                    break;
                case 4:
                    mask = 41090;
                    break;
                case 5:
                    mask = 60750;
                    break;
                default:
                    mask = 61062;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each unmasked string is a length char followed by its chars, and slots fill upward
            // from offset.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, the prompt perform shows.
        strings = new String[1];
        decodeStrings("", 14461, strings, 0);
        "".toCharArray()[19] ^= 26888;
        int marker = 0x294D << 16 | 4447;
    }

    public static void clears() {}
}
