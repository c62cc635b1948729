/*
 * Action that, when run, passes the mode of GameCanvas.currentScreen to MenuScreen.setRowMode for
 * the menu given at construction.
 */
package game.dorrara8;

public final class ApplyConfigCommand implements Action {
    private MenuScreen menu;
   @Override
    public final void run4() {
        // The mode is read when run4 fires, not at construction, so it comes from whichever screen
        // is current at that moment.
        MenuScreen.setRowMode(this.menu, GameCanvas.currentScreen.mode);
    }
    
    public ApplyConfigCommand(final MenuScreen m3screen) {
        this.menu = m3screen;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 0x2e5 ^ 0x2e4;
            case 2:
                return 877 - 875;
            case 3:
                return 791 - 788;
            case 4:
                return 606 - 471 ^ 0x83;
            case 5:
                return 0xaa ^ 0xaf;
            default:
                return 427 - 41 ^ 0x182;
        }
    }
}
