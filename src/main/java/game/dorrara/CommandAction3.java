/*
 * Action that replays one stored command code on a game screen's battle view, always with a second
 * argument of 0, then asks Game to update the screen.
 */
package game.dorrara;

public final class CommandAction3
    implements Action
{
    
    public CommandAction3( GameScreen battlescreen, int i )
    {
        screen = battlescreen;
        command = i;
    }
    
    public final void perform()
    {
        screen.battleView.applyCommand( command, 0 );
        // Runs after the command so the redraw shows its effect.
        Game.updateScreen();
    }
	
	private static int commandCode( int i )
    {
        switch( i )
        {
        case 4: // '\004'
            return 4;

        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 5: // '\005'
            return 5;
        }
    }

    private GameScreen screen;
    private final int command;
}
