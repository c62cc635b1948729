/*
 * Shows a random string chosen by messageId as dialog text on the stored GameScreen2's target,
 * passing 500 as the last argument.
 */
package dorrara.game;

public final class ShowMessageAction
    implements MenuAction
{

    public final void execute()
    {
        GameScreen2.showDialogText(dialog.target, GameResources.randomString(messageId), 500);
    }

    /**
     * The message id is fixed at construction, so each run picks a fresh random string from the
     * same id.
     */
    public ShowMessageAction(GameScreen2 gamescreen2, int i)
    {
        dialog = gamescreen2;
        messageId = i;
    }

    private GameScreen2 dialog;
    private final int messageId;

    private static int indexOrZero(int i)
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
