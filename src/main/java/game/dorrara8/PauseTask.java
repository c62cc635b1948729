/*
 * Action whose run4 parses values on the game menu screen and then calls onEnter on the shared
 * display, in that order.
 */
package game.dorrara8;

public final class PauseTask implements Action {
    private GameMenuScreen game;

    public PauseTask(GameMenuScreen game) {
        this.game = game;
    }

    public final void run4() {
        game.parseValues();
        Game3.display.onEnter();
    }

    private static int stepCodeA(int s) {
        switch (s) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
