package game.dorrara2;

import c.Static;

/**
 * Command that opens a prompt on {@link Game#debugMode}, bound to a
 * {@link QuantityInputHandler} for this binding, and makes it the current popup.
 */
public final class WindowBinder implements Command2 {

    /** Window passed on through this binding. */
    public final BoardUpdater window;

    /** Decoded string table. */
    private static String[] strings;

    /**
     * Creates a binding for the given window.
     *
     * @param window window this binding refers to
     */
    public WindowBinder(BoardUpdater window) {
        this.window = window;
    }

    // =========================================================================
    //  Execute
    // =========================================================================

    @Override
    public final void execute() {
        Game.debugMode.show(
                strings[0],
                new QuantityInputHandler(this),
                3, 10, true
        );
        Game.popup = Game.debugMode;
    }

    // =========================================================================
    //  Static initialiser + string decoder
    // =========================================================================

    /**
     * Builds the string table.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("",
                     15900,
                     strings,
                     0);
        "".toCharArray()[8] ^= 25695;
        int n = 0xe9a << 16 | 0x62f8;
    }

    private static int lookup(int key) {
        switch (key) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    private static void decodeStrings(String s, int n2, String[] arrstring, int n) {
        char[] arrc = s.toCharArray();
        for (int i = 0; i < arrc.length; ++i) {
            int n3 = switch (i % 7) {
                case 0 -> 2736;
                case 1 -> 2497;
                case 2 -> 28827;
                case 3 -> 48568;
                case 4 -> 31163;
                case 5 -> 40790;
                default -> 15463;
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

    static {
        Static.regClass(253);
        cinitclone();
    }
}
