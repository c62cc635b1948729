/*
 * Clears Game.dialog when performed; the ConfirmAction5 passed to the constructor is not kept.
 */
package game.dorrara4;

/**
 * 清除选择动作：关闭当前对话框。
 */
public final class ClearSelectionAction2 implements Action {

    public ClearSelectionAction2(ConfirmAction5 h) {
    }

    public final void perform() {
        Game.dialog = null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int clearMask(int g) {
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
