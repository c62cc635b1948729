/*
 * Action whose only effect is to refresh the game display; the TextMessageScreen passed to the
 * constructor is neither stored nor used.
 */
package game.dorrara;

public final class NoopAction
    implements Action
{
    
    public NoopAction( TextMessageScreen dialogselect )
    {
    }
	
    public final void perform()
    {
        Game.refreshDisplay();
    }
	private static int noopCode( int i )
    {
        switch( i )
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

}
