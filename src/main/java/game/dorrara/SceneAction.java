/*
 * Performing the action calls submit on the stored login screen and does nothing else.
 */
package game.dorrara;

public final class SceneAction implements Action {

    private LoginScreen scene;

    public SceneAction(LoginScreen scene) {
        this.scene = scene;
    }

    @Override
    public final void perform() {
        scene.submit();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int normalizeIndex(int i) {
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
