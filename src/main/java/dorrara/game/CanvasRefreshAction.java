/*
 * Action that, when performed, tells the GameScreen2 captured at construction to show its entries;
 * it holds only that screen reference.
 */
package dorrara.game;

public final class CanvasRefreshAction implements Action {

    private GameScreen2 canvas;

    public CanvasRefreshAction(GameScreen2 game) {
        this.canvas = game;
    }

    public final void perform() {
        canvas.showEntries();
    }
    private static int switchValue(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
