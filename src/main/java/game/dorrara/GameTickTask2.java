/*
 * Action that sets the scene's battle view to phase 1 (177 ^ 176) and then calls Game.nextFrame,
 * so the frame that follows runs with the new phase already set.
 */
package game.dorrara;

public final class GameTickTask2 implements Action
{
    private GameScene game;
    
    public GameTickTask2(final GameScene gameScene) {
        this.game = gameScene;
    }
    
    public final void execute() {
        this.game.battleView.setPhase(177 ^ 176);
        Game.nextFrame();
    }

    /**
     * Returns its input for 1 through 5, where each XOR form yields its own index, and zero
     * otherwise.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 473 ^ 472;
            }
            case 2: {
                return 29 ^ 31;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 998 ^ 994;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
