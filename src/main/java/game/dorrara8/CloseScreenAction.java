/*
 * Closes the wrapped GameScreen3 and then calls GameCanvas.refresh, so the canvas redraws only
 * after the screen is gone.
 */
package game.dorrara8;

public final class CloseScreenAction implements Action {
    private GameScreen3 screen;

    public CloseScreenAction(GameScreen3 screen) {
        this.screen = screen;
    }
    
    public void run4() {
        screen.close();
        GameCanvas.refresh();
    }
    private static int caseValue(int i) {switch (i){case 3:return 3;case 5:return 5;case 1:return 1;case 4:return 4;case 2:return 2;default:return 0;}}
}
