/*
 * Action that passes the selected unit's bufferSize and the fixed value 3 to the screen's battle
 * listener.
 */
package game.dorrara3;

public final class RefreshAction10 implements Action
{
    public RefreshAction10(GameScreen gameScreen)
    {
        this.screen = gameScreen;
    }

    public final void run()
    {
        this.screen.battleListener.handle(this.screen.selectedUnit.bufferSize, 3);
    }

    private GameScreen screen;
}
