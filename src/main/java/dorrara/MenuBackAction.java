/*
 * Action that, when run, passes its GameMenuScreen and the player's current level to
 * GameMenuScreen.setLevel.
 */
package dorrara;

public final class MenuBackAction implements Action {

    private GameMenuScreen controller;

    public MenuBackAction(GameMenuScreen controller) {
        this.controller = controller;
    }

    /**
     * The level is read from Game.player when the action fires, not when it is built.
     */
    public final void run() {
        GameMenuScreen.setLevel(controller, Game.player.level);
    }

    private static int pickCode(int index) {
        switch (index) {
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
