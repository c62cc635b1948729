/*
 * Makes panelA the active GameWorld config and, in the same expression, calls its handleSelectAt
 * with the display's player, the display's target and panelA's own state.
 */
package game.dorrara5;

public final class ScreenSwitchAction implements Action
{

    public ScreenSwitchAction()
    {
    }

    public final void execute()
    {
        (GameWorld.config = GameWorld.panelA).handleSelectAt(Game.display.player, Game.display.target, GameWorld.panelA.state);
    }

    private static int indexFor(int i)
    {
        switch(i)
        {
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
        }
        return 0;
    }
}
