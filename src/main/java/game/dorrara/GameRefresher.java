/*
 * Shows the scene target's lastMp value in the scene's battle view by calling showValue with byte
 * 0 and false. The scene is fixed at construction.
 */
package game.dorrara;

public final class GameRefresher implements Action
{
    private GameScene owner;
    public GameRefresher(GameScene scene)
    {
        owner = scene;
    }
    public final void perform()
    {
        owner.battleView.showValue(owner.target.lastMp, (byte) 0, false);
        return;
    }

    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
