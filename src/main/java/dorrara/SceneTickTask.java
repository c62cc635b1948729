/*
 * Action that forwards each run to the held scene's tick method, so a scene step can be queued or
 * bound wherever an Action is expected.
 */
package dorrara;

public final class SceneTickTask implements Action {
    /**
     * Scene to tick, set once in the constructor; a null value makes run throw
     * NullPointerException.
     */
    private Board2 scene;

    public SceneTickTask(Board2 scene) {
        super();
        this.scene = scene;
    }

    private static int caseValueTwo(int value) {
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
        this.scene.tick();
    }
}
