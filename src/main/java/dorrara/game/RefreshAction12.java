/*
 * Menu action that only asks the board to rebuild its layout, without finishing the current
 * action.
 */
package dorrara.game;

public final class RefreshAction12
    implements MenuAction
{

    private Board view;

    public RefreshAction12(Board board)
    {
        view = board;
    }

    public final void execute()
    {
        view.buildLayout();
    }
}
