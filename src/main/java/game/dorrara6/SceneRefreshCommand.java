/*
 * Action that rebuilds the command list of its item list screen when run, through buildCommands;
 * no other work happens here.
 */
package game.dorrara6;

public final class SceneRefreshCommand implements Action {
    
    private ItemListScreen2 scene;
    
    public SceneRefreshCommand(ItemListScreen2 scene) {
        this.scene = scene;
    }

    public final void run2() {
        scene.buildCommands();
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
        }
        return 0;
    }
}
