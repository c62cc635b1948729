/*
 * A menu action whose perform forwards to Game.mainScreen.update; the constructor ignores its
 * screen argument.
 */
package dorrara.game;

public final class ScreenUpdater implements MenuAction {

    public ScreenUpdater(ScrollMenuScreen paramScrollMenuScreen) {
    }

    public final void perform() {
        Game.mainScreen.update();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int mapKeyIndex(int paramInt) {
        switch (paramInt) {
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
}
