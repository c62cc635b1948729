/*
 * Action that clears the party count in its LevelSelectAction's message state, then refreshes the
 * game display so the cleared value shows.
 */
package game.dorrara;

public final class EndPhaseAction
    implements Action
{
    
    public EndPhaseAction( LevelSelectAction battlescreen )
    {
        screen = battlescreen;
    }
	
    public final void perform()
    {
        LevelSelectAction battlescreen = screen;
        // Follows state, showMessage and partyCount in turn, so none may be null when perform
        // runs.
        battlescreen.state.showMessage.partyCount.reset();
        Game.refreshDisplay();
    }
	private static int phaseCode( int i )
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
	
	private LevelSelectAction screen;
}
