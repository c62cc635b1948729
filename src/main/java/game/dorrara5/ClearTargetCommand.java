/*
 * Action that, when run, drops the game's current loaded reference; it ignores the
 * ConfirmDialogAction2 passed to the constructor, so the command carries no state.
 */
package game.dorrara5;

// 关闭当前菜单的指令
public final class ClearTargetCommand implements Action {
    public ClearTargetCommand(ConfirmDialogAction2 action) {
    }

    public final void execute() {
        // 当前菜单置空
        Game.loaded = null;
    }

    private static int mapIndex(int i) {
        switch (i) {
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
