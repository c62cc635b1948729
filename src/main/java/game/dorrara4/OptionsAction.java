/*
 * Opens a confirmation prompt titled with this class's first string and showing the board's texts.
 * SendCodeAction and ScreenTicker, each built around this action, are the two responses. The
 * static block registers class id 149 and then fills the string table through the XOR decoder
 * below.
 */
package game.dorrara4;

import e.Static;

public final class OptionsAction implements Action {
    public final TileBoard screen;
    private static String[] strings;

    static {
        Static.regClass(149);
        cinitclone();
    }

    public OptionsAction(TileBoard screen) {
        this.screen = screen;
    }

    public final void perform() {
        Game.showConfirm(strings[0], this.screen.texts, new SendCodeAction(this), new ScreenTicker(this));
    }

    /**
     * Uses the same scheme as BeamEffect's decoder but with its own seven masks: each char is
     * XORed with key ^ mask for its position mod 7. The buffer is then cut into strings placed
     * from offset onward.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 8918;
                    break;
                case 1:
                    mask = 0x1DC1;
                    break;
                case 2:
                    mask = 0x262A;
                    break;
                case 3:
                    mask = 22056;
                    break;
                case 4:
                    mask = 57125;
                    break;
                case 5:
                    mask = 0x2251;
                    break;
                default:
                    mask = 60025;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning lets equal decoded strings share one instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the one-slot table and decodes into it with key 21545.
     */
    public static void cinitclone() {
        strings = new String[1];
        decode("", 21545, strings, 0);
        "".toCharArray()[11] ^= 23751;
        int i = 120 << 16 | 21687;
    }

    public static void clears() {}
}
