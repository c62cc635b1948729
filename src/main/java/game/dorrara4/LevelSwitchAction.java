/*
 * Acts on the scene-wide selection kept in WorldScene.selected. When something is selected, it
 * activates the game screen and copies the selection into RetryTask.retryCount.
 */
package game.dorrara4;

public final class LevelSwitchAction implements Action {
    public LevelSwitchAction(WorldScene worldScene) {
    }

    public final void perform() {
        // -1 means nothing is selected, and in that case the action does nothing.
        if (WorldScene.selected != -1) {
            Game.screen.activate();
            RetryTask.retryCount = WorldScene.selected;
        }
    }

    private static int lookupScale(int level) {
        switch (level) {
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
