/*
 * Command bound to a GameWorld and a shortcut index. Running it asks the world's renderer to use
 * that shortcut with argument 1, then clears the active dialog.
 */
package game.dorrara7;

public final class ShortcutAction implements Command2 {

    public ShortcutAction(GameWorld screen, short index) {
        this.screen = screen;
        this.index = index;
    }

    private GameWorld screen;
    private final short index;

    public final void run3() {
        this.screen.renderer.useShortcut(this.index, 871 - 870);
        GameState.activeDialog = null;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int clampIndex(int i) {
        switch (i) {
            case 1:
                return 988 - 987;
            case 2:
                return 0x52 ^ 0x50;
            case 3:
                return 434 - 108 ^ 0x145;
            case 4:
                return 0x299 ^ 0x29d;
            case 5:
                return 129 - 102 ^ 0x1e;
            default:
                return 0x312 ^ 0x312;
        }
    }
}
