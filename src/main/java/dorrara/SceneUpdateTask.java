/*
 * Action that forwards each run to the held scene's advance method, letting a scene advance be
 * passed around as an Action.
 */
package dorrara;

public final class SceneUpdateTask implements Action {
    /**
     * Scene to advance, fixed at construction; every run calls advance on this same object.
     */
    private Board2 scene;

    public SceneUpdateTask(Board2 scene) {
        super();
        this.scene = scene;
    }

    private static int caseValueThirteen(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        this.scene.advance();
    }
}
