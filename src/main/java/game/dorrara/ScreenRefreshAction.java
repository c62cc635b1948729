/*
 * Action bound to one Screen that hands it to the static Screen.refreshBoard when performed.
 */
package game.dorrara;

public final class ScreenRefreshAction
    implements Action
{
    
    public ScreenRefreshAction( Screen screens )
    {
        screen = screens;
    }
    
    public final void perform()
    {
        Screen.refreshBoard( screen );
    }
	
	private static int refreshCode( int i )
    {
        switch( i )
        {
        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
        return 0;
    }
    /**
     * refreshBoard is static, so this field is the only source of the target.
     */
    private Screen screen;
}
