/*
 * A menu action that does nothing: the constructor ignores its argument and perform returns at
 * once.
 */
package dorrara.game;

public final class EmptyAction implements MenuAction {

    public EmptyAction(MenuInitAction action) {
    }

    public final void perform() {
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for every other code.
     */
    private static int mapEffectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
