/*
 * Action that, when executed, first calls openCurrent on the Board it was built with and then
 * closes the game's dialog through Game.closeDialog.
 */
package game.dorrara5;

public final class MenuCloseTask implements Action
{

    /**
     * Supplied at construction and never replaced; execute calls it unconditionally, so it must
     * not be null.
     */
    private Board board;

    public MenuCloseTask(Board b)
    {
        board = b;
    }

    public final void execute()
    {
        board.openCurrent();
        Game.closeDialog();
    }

    private static int codeFor(int i)
    {
        switch(i)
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
