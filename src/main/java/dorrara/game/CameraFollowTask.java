/*
 * A menu action that, when performed, scrolls its GameScreen2's gridView so that it centres on the
 * tile under that screen's target sprite.
 */
package dorrara.game;

public final class CameraFollowTask implements MenuAction {
    private GameScreen2 target;

    public CameraFollowTask(GameScreen2 target) {
        this.target = target;
    }

    public final void perform() {
        // Centers the grid on the tile under the followed target (16-pixel tiles).
        target.gridView.centerOn(target.target.idX / (0x57 ^ 0x47), target.target.idY / (187 - 171));
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int frameOffset(int index) {
        switch (index) {
            case 1:
                return 0xa9 ^ 0xa8;
            case 2:
                return 587 - 332 ^ 0xfd;
            case 3:
                return 340 - 14 ^ 0x145;
            case 4:
                return 0x12 ^ 0x16;
            case 5:
                return 869 - 395 ^ 0x1df;
            default:
                return 0x327 ^ 0x327;
        }
    }
}
