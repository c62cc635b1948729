/*
 * An Action whose constructor ignores its StartupAction and whose run2 does nothing, usable
 * wherever an Action is required without any effect.
 */
package game.dorrara6;

public final class NoOpTask implements Action {
    public NoOpTask(StartupAction action) {
    }

    public final void run2() {
    }


    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 771 - 342 ^ 0x1ac;
            case 2:
                return 0x1d2 ^ 0x1d0;
            case 3:
                return 754 - 459 ^ 0x124;
            case 4:
                return 364 - 148 ^ 0xdc;
            case 5:
                return 0x383 ^ 0x386;
            default:
                return 91 - 53 ^ 0x26;
        }
    }
}
