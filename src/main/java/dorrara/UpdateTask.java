/*
 * An action whose run only calls updateBoard on its board, which lets a board update be passed
 * anywhere an Action is expected; it keeps no state of its own beyond that board.
 */
package dorrara;

public final class UpdateTask implements Action
{

    private Board host;

    public UpdateTask(Board board)
    {

        this.host = board;
    }

    public final void run5()
    {

        host.updateBoard();
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
