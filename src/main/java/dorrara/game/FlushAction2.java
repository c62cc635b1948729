/*
 * Menu action that rebuilds the owner's command list; unlike most sibling actions it does not call
 * Game.finishAction.
 */
package dorrara.game;

public final class FlushAction2
    implements MenuAction
{

    private ListOwner target;

    public FlushAction2(ListOwner menuowner)
    {
        target = menuowner;
    }

    public final void execute()
    {
        target.buildCommands();
    }
}
