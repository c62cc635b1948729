/*
 * Action that hands its one step to the board it was built with by calling submitGrid; it keeps no
 * state of its own beyond that board.
 */
package game.dorrara6;

public final class SceneRedrawCommand implements Action {
    
    private Board scene;
    
    public SceneRedrawCommand(Board scene) {
        this.scene = scene;
    }

    public final void run2() {
        scene.submitGrid();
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
