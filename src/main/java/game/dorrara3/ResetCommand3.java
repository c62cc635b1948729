/*
 * Executing opens the end-turn menu on the screen of the battle unit captured at construction; in
 * debug mode, the screen's pendingFlag is set to 5 first.
 */
package game.dorrara3;

public final class ResetCommand3 implements Action
{

    public ResetCommand3(BattleUnit g)
    {
        state = g;
    }

    public final void execute()
    {
        // The flag is written before showEndTurnMenu runs, so it is already set when the menu
        // opens.
        if(Game3.debugMode)
            state.screen.pendingFlag = (byte)5;
        state.screen.showEndTurnMenu();
    }

    // Returns the value if it lies between 1 and 5, otherwise 0
    private static int clampIndex(int i)
    {
        switch(i)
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

    private BattleUnit state;
}
