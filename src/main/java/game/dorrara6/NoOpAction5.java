/*
 * An Action whose run2() does nothing. Its constructor ignores the MenuScreen3 argument, so
 * choosing it has no effect.
 */
package game.dorrara6;

public final class NoOpAction5 implements Action {

    public NoOpAction5(MenuScreen3 menu) {
    }

    public final void run2() {
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 0x24e ^ 0x24f;
            case 2: return 118 - 116;
            case 3: return 614 - 611;
            case 4: return 0x2ef ^ 0x2eb;
            case 5: return 0x3aa ^ 0x3af;
            default: return 307 - 173 ^ 0x86;
        }
    }
}
