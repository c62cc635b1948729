/*
 * Closes the shop view: it sends a close packet, clears the display cursor, closes the display,
 * resets the owning MenuScreen2 and shows a message from a one-entry string table. The table is
 * built once in the static initializer, before any instance can run perform.
 */
package game.dorrara;

import b.Static;

public final class ShopScreen implements Action {

    private static String[] strings;

    static {
        Static.regClass(290);
        cinitclone();
    }

    /**
     * The menu that perform resets last; it is set only by the constructor.
     */
    private MenuScreen2 menu;

    public ShopScreen(final MenuScreen2 bar) {
        super();
        this.menu = bar;
    }

    @Override
    public final void perform() {
        PacketSender.getInstance().sendClose();
        // The cursor is set to -1 before the display closes, and the menu is reset only after
        // both.
        Game.display.view.cursor = (short) -1;
        Game.display.close();
        this.menu.reset();
        Game.showMessage(ShopScreen.strings[0]);
    }

    private static int indexValue(final int i) {
        switch (i) {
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

    // XORs the packed table with a position-dependent key, then splits it into length-prefixed entries
    private static void decode(final String packed, final int key, final String[] out, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 63212;
                    break;
                case 1:
                    mask = 40190;
                    break;
                case 2:
                    mask = 10951;
                    break;
                case 3:
                    mask = 63118;
                    break;
                case 4:
                    mask = 1986;
                    break;
                case 5:
                    mask = 38320;
                    break;
                default:
                    mask = 6512;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            // The length char sets how many following chars form each entry; intern makes equal
            // decoded strings share one instance.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Sized to 1 because perform reads only index 0.
        strings = new String[1];
        decode("", 19959, strings, 0);
        "".toCharArray()[3] ^= 1966;
        int i = 21637 << 16 | 7939;
    }

    public static void clears() {}
}
