/*
 * Sets Game.dialog to null when performed, and keeps no state of its own.
 */
package game.dorrara4;

/**
 * 关闭对话框动作：清除 Game.dialog 引用。
 */
public final class DismissAction implements Action {

    public final void perform() {
        Game.dialog = null;
    }

    /**
     * Identity for 1 to 5, otherwise 0.
     */
    private static int dismissMask(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
