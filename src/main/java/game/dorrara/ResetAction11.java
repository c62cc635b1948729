/*
 * Action that, on perform, sets flag 3 on the scene's battle view, clears the shared
 * GameScene.background to null and then calls Game.returnToMenu, in that order.
 */
package game.dorrara;

public final class ResetAction11 implements Action {
    private GameScene game;
    public ResetAction11(GameScene game) {
        this.game = game;
    }

    public final void perform() {
        this.game.battleView.setFlag(3);
        GameScene.background = null;
        Game.returnToMenu();
    }
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
