/*
 * Action that selects the game screen's current target in the battle view with code 4. If no
 * target is set, it does nothing.
 */
package game.dorrara;

public final class SelectUnitAction
    implements Action
{
    
    public SelectUnitAction( GameScreen screens )
    {
        screen = screens;
    }
    
    public final void perform()
    {
        if( screen.target != null )
        {
            // The target must be a CountdownSprite. Its entity id is narrowed to byte, so id 200
            // is sent as -56.
            CountdownSprite countdownsprite = (CountdownSprite)screen.target;
            screen.battleView.selectUnit( (byte)4, (byte)countdownsprite.entityId );
        }
    }
	
	private static int selectCode( int i )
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

    private GameScreen screen;
}
