/*
 * Menu action that sets the canvas grid selection to 3, clears the static GameScreen2.spawnPoint
 * and then calls Game.resetSelection.
 */
package dorrara.game;

public final class ResetCommand2 implements MenuAction {

    /**
     * Set once by the constructor; its gridView receives the selection.
     */
    private GameScreen2 canvas;

    public ResetCommand2(GameScreen2 canvas) {
        this.canvas = canvas;
    }

    public final void perform() {
        canvas.gridView.setSelection(3);
        GameScreen2.spawnPoint = null;
        Game.resetSelection();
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
            default:
                return 0;
        }
    }
}
