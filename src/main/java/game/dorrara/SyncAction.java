/*
 * Copies the source MenuScreen4's mode into the static GameScene.actionMode and then calls onShow
 * on the display. The mode is read when perform runs, not when the action is built.
 */
package game.dorrara;

public final class SyncAction implements Action {
    private MenuScreen4 source;

    public SyncAction(MenuScreen4 source) {
        this.source = source;
    }

    public final void perform() {
        GameScene.actionMode = source.mode;
        Game.display.onShow();
    }

    private static int pickValue(int code) {
        switch (code) {
            case 1:  return 396 - 73 ^ 0x142;
            case 2:  return 444 - 112 ^ 0x14e;
            case 3:  return 401 - 394 ^ 4;
            case 4:  return 113 - 109;
            case 5:  return 0x294 ^ 0x291;
            default: return 0x4b ^ 0x4b;
        }
    }
}
