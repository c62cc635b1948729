/*
 * Stores a scene, and when performed refreshes its battle view with the target's lastMp, narrowed
 * to int by the cast.
 */
package game.dorrara;

public final class ViewRefreshTask implements Action {
    private GameScene scene;

    public ViewRefreshTask(GameScene gameScene) {
        this.scene = gameScene;
    }

    public final void perform() {
        this.scene.battleView.refresh((int) this.scene.target.lastMp);
    }

    /**
     * Returns the code itself for 1 to 5 (case 4 is 0x20e ^ 0x20a) and 0 for any other code.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 0x36f ^ 0x36e;
            }
            case 2: {
                return 0x3a9 ^ 0x3ab;
            }
            case 3: {
                return 812 - 809;
            }
            case 4: {
                return 0x20e ^ 0x20a;
            }
            case 5: {
                return 0x374 ^ 0x371;
            }
        }
        return 340 - 340;
    }
}
