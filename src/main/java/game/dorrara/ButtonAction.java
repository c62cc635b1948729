/*
 * Action bound to one Session2: each perform passes the session given at construction to the
 * static Session2.press.
 */
package game.dorrara;

public final class ButtonAction
    implements Action
{
    
    public ButtonAction( Session2 screen )
    {
        session = screen;
    }
    
    public final void perform()
    {
        Session2.press( session );
    }
	
	private static int actionCode( int i )
    {
        switch( i )
        {
        case 4: // '\004'
            return 4;

        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;
        }
    }
	
    /**
     * Set only by the constructor and handed unchanged to Session2.press on every perform.
     */
    private Session2 session;
}
