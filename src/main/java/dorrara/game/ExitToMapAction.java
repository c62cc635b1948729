/*
 * Menu action that shows the parent screen reached through the owning command's state panel, then
 * finishes the current action.
 */
package dorrara.game;

public final class ExitToMapAction
    implements MenuAction
{

    private SelectionCommand owner;

    public ExitToMapAction(SelectionCommand gamestate1)
    {
        owner = gamestate1;
    }

    public final void execute()
    {
        owner.state.panel.parentScreen.show();
        Game.finishAction();
    }
}
