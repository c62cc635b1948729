/*
 * An Action that opens a dialog built from a stored string, a tile board's texts and two follow-up
 * tasks, each of which is given this opener. The string comes from a static table that the class
 * fills once when it loads. The board is fixed at construction.
 */
package game.dorrara4;

import e.Static;

/**
 * Shows a dialog with the target's texts and two follow-up actions.
 */
public final class MenuOpener implements Action {

    /**
     * Public and final, so any code that holds this opener can reach the board it was built for.
     */
    public final TileBoard target;
    private static String[] strings;

    static {
        // Registration and the table setup run once, at class load, so strings[0] is set before
        // any run.
        Static.regClass(39);
        cinitclone();
    }

    public MenuOpener(TileBoard target) {
        this.target = target;
    }

    public final void run() {
        // New task objects are created on every run, and target.texts is read at that moment, so
        // changes to the board's texts appear in the next dialog.
        Game.showDialog(strings[0], target.texts, new ResetModelTask(this), new ResetTask3(this));
    }

    private static int valueOrZero(int value) {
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

    /**
     * XORs each char with the key and with a mask picked by its position modulo 7, then splits the
     * result into entries written from offset onward.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10421;
                    break;
                case 1:
                    mask = 61231;
                    break;
                case 2:
                    mask = 21268;
                    break;
                case 3:
                    mask = 54370;
                    break;
                case 4:
                    mask = 32661;
                    break;
                case 5:
                    mask = 64625;
                    break;
                default:
                    mask = 5592;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        // The decoded lengths must exactly cover the array, and out must have a slot for every
        // entry.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 38374, strings, 0);
        "".toCharArray()[12] ^= 7195;
        int packed = 0x0D83383A;
    }

    public static void clears() {}
}
