/*
 * Command that, when executed, passes its stored game context to GameContext.closeScreen; the
 * private mapCode keeps codes 1 to 5 unchanged and turns every other value into 0.
 */
package game.dorrara2;

public final class CloseAction4
    implements Command2
{

    public CloseAction4(GameContext gamecanvas)
    {
        gameCanvas = gamecanvas;
    }

    public final void execute()
    {
        GameContext.closeScreen(gameCanvas);
    }

    private static int mapCode(int i)
    {
       switch(i) {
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
        case 0:
        default:
            return 0;
    }
}

	private GameContext gameCanvas;
}
