/*
 * Opens a two-entry popup menu in which each entry pairs a label from the class's string table
 * with an action built around this instance. The table is filled once in the static initializer,
 * so it must be sized before perform indexes entries 0 and 1.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MenuAction5 implements Action {

    /**
     * Holds the menu labels; perform reads indexes 0 and 1, so the table needs at least two
     * entries.
     */
    private static String[] strings;

    static {
        // Runs before cinitclone, so the class is passed to Static.regClass before its label table
        // is built.
        Static.regClass(293);
        cinitclone();
    }

    public MenuAction5(final MenuOpenAction a0) {
        super();
    }

    @Override
    public final void perform() {
        // Entries are added in list order, the FlagResetAction entry first and the StartupLauncher
        // entry second, and the whole vector goes to Game.menu.open with 0.
        final Vector<UiElement> vector;
        (vector = new Vector<UiElement>())
                .addElement(new UiElement(MenuAction5.strings[0], new FlagResetAction(this)));
        vector.addElement(new UiElement(MenuAction5.strings[1], new StartupLauncher(this)));
        Game.menu.open(vector, 0);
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
        // Works on the copy returned by toCharArray, so the packed string itself stays unchanged.
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 19975;
                    break;
                case 1:
                    mask = 2492;
                    break;
                case 2:
                    mask = 36020;
                    break;
                case 3:
                    mask = 52420;
                    break;
                case 4:
                    mask = 26115;
                    break;
                case 5:
                    mask = 37205;
                    break;
                default:
                    mask = 1563;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 34939, strings, 0);
        "".toCharArray()[9] ^= 11353;
        int i = 24609 << 16 | 19608;
    }

    public static void clears() {}

}
