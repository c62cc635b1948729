/*
 * Menu action that restores the chat mode from the current channel, locks display input and puts
 * the chat box into mode 0, then finishes the action.
 */
package dorrara.game;

public final class ResetSelectionAction
    implements MenuAction
{

    private GameScreen2 owner;

    public ResetSelectionAction(GameScreen2 gamescreen2)
    {
        owner = gamescreen2;
    }

    public final void execute()
    {
        GameScreen2.chatMode = GameScreen2.channel;
        Game.display.inputLocked = true;
        owner.chatBox.setMode(0);
        Game.finishAction();
    }
}
