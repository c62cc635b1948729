package game.dorrara6;

/** Action that makes the saved dialog current and activates it for the player and target. */
public final class UseAction implements Action
{
    public final void run2()
    {
        MapScreen.dialog = (MapScreen.savedDialog);
        MapScreen.dialog.activate( Game.display.player,  Game.display.target, MapScreen.savedDialog.value);
    }

    private static int mapCode(int c)
    {
        switch (c)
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
        default:
            return 0;
        }
    }
}
