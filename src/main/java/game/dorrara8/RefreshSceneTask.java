/*
 * Calls refresh on the scene captured at construction each time the action runs.
 */
package game.dorrara8;

public final class RefreshSceneTask implements Action {

    private GameState3 scene;

    public RefreshSceneTask(GameState3 scene) {
        this.scene = scene;
    }

    public final void run4() {
        scene.refresh();
    }

    /**
     * Values 1 to 5 map to themselves; all others map to 0.
     */
    private static int lookupRefresh(int i) {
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
        }
        return 0;
    }
}
