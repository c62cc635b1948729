package game.dorrara2;

import c.Static;

/**
 * Command that, when the screen's target item has an icon, passes it to
 * {@link Game#showPrompt} together with a {@link LogoutTask} for that item.
 */
public final class UiBinder implements Command2 {

    /** Screen whose target item is used. */
    public final GameScreen2 ui;

    /** Decoded string table. */
    private static String[] strings;

    /**
     * Creates a binding for the given screen.
     *
     * @param ui screen providing the target item
     */
    public UiBinder(GameScreen2 ui) {
        this.ui = ui;
    }

    // =========================================================================
    //  Execute
    // =========================================================================

    @Override
    public final void execute() {
        if (ui.target != null) {
            CountdownItem o = (CountdownItem) ui.target;
            if (o.icon != null) {
                Game.showPrompt(strings[0], new LogoutTask(this, o));
            }
        }
    }

    // =========================================================================
    //  Static initialiser + string decoder
    // =========================================================================

    private static int lookup(int i) {
        switch (i) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    static {
        Static.regClass(252);
        cinitclone();
    }

    /**
     * Builds the string table.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("",
                     19827,
                     strings,
                     0);
        "".toCharArray()[6] ^= 27251;
        int n = 0xec9 << 16 | 0x6a10;
    }

    private static void decodeStrings(String s, int n2, String[] arrstring, int n) {
        char[] arrc = s.toCharArray();
        for (int i = 0; i < arrc.length; ++i) {
            int n3 = switch (i % 7) {
                case 0 -> 20340;
                case 1 -> 12964;
                case 2 -> 36626;
                case 3 -> 9053;
                case 4 -> 22918;
                case 5 -> 64084;
                default -> 55499;
            };
            arrc[i] ^= (n2 ^ n3);
        }
        int n4 = 0;
        int n5 = n;
        while (n4 < arrc.length) {
            int n6 = arrc[n4++];
            arrstring[n5++] = new String(arrc, n4, n6).intern();
            n4 += n6;
        }
    }

    public static void clears() {}
}
