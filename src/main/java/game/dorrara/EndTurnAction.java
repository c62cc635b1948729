/*
 * Action that sends an end-turn request for the displayed player, passing the player's entityId to
 * the battle view with a fixed code of 2. The screen given to the constructor is ignored.
 */
package game.dorrara;

public final class EndTurnAction implements Action
{
    
    public EndTurnAction( Screen screen )
    {
    }
	
    public final void perform()
    {
        Game.display.battleView.sendEndTurn( (int)Game.display.player.entityId, (byte)2 );
    }
	
	private static int endTurnCode( int i )
    {
        switch( i )
        {
        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;
        }
        return 0;
    }

}
