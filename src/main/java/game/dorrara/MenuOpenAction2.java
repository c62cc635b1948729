/*
 * Action that reaches a screen through its SelectionHandler's source, clears that screen's message
 * party count and refreshes the display. It does the same work as EndPhaseAction, reached by a
 * different path.
 */
package game.dorrara;

public final class MenuOpenAction2 implements Action
{

    public MenuOpenAction2( SelectionHandler dialogselect )
    {
        handler = dialogselect;
    }

    public final void perform()
    {
        SelectionHandler dialogselect = handler;
        // source, state and showMessage must all be set when perform runs.
        dialogselect.source.state.showMessage.partyCount.reset();
        Game.refreshDisplay();
    }
    
	private static int menuCode( int i )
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

    private SelectionHandler handler;
}
