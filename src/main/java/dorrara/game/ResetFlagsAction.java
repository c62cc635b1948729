/*
 * Opens the item menu from a game screen in mode 3 and titles it with a string unpacked at class
 * load. The static block registers the class and calls cinitclone, which fills the one-slot
 * strings array that perform reads.
 */
package dorrara.game;

import i.Static;

public final class ResetFlagsAction implements MenuAction {

    private GameScreen2 screen;

    static {
        Static.regClass(27);
        // strings has no initializer, so the array set here survives its later declaration.
        cinitclone();
    }

    public ResetFlagsAction(GameScreen2 screen) {
        this.screen = screen;
    }

    public final void perform() {
        ItemMenuScreen.getInstance().onEnterFrom(this.screen);
        ItemMenuScreen.getInstance().setMode((byte) 3, false);
        // The title is set last, so it ends up as strings[0] whatever onEnterFrom or setMode put
        // there.
        ItemMenuScreen.getInstance().title = ResetFlagsAction.strings[0];
    }


    private static String[] strings;

    /**
     * Uses its own seven masks, picked by i % 7. Each char is XORed with key ^ mask, and the chars
     * are then split into length-prefixed strings stored from out[offset].
     */
    private static void decode(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 47930;
                    break;
                case 1:
                    mask = 16802;
                    break;
                case 2:
                    mask = 59997;
                    break;
                case 3:
                    mask = 50008;
                    break;
                case 4:
                    mask = 25931;
                    break;
                case 5:
                    mask = 59805;
                    break;
                default:
                    mask = 37415;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single title that perform uses.
        ResetFlagsAction.strings = new String[1];
        decode("", 57640, ResetFlagsAction.strings, 0);
        "".toCharArray()[18] ^= 28269;
    }

    public static void clears() {}
}
