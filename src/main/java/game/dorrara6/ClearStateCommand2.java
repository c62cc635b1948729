/*
 * Action that, when run, calls clear() on the shared Game.display, so its effect does not depend
 * on which screen created it.
 */
package game.dorrara6;

public final class ClearStateCommand2 implements Action {

    /**
     * The screen argument is not stored, so any TitleMenuScreen, null included, gives the same
     * command.
     */
    public ClearStateCommand2(TitleMenuScreen screen) {
    }

    public final void run2() {
        Game.display.clear();
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 383 - 75 ^ 0x135;
            case 2:
                return 247 - 56 ^ 0xbd;
            case 3:
                return 0x1f3 ^ 0x1f0;
            case 4:
                return 0x1b3 ^ 0x1b7;
            case 5:
                return 228 - 203 ^ 0x1c;
        }
        return 634 - 341 ^ 0x125;
    }
}
