/*
 * Arms the timer on the given SelectMenu, sets its deadline two seconds ahead in whole epoch
 * seconds, toggles its expanded state and clears its pending command.
 */
package dorrara.game;

public final class ClearTimerAction
    implements MenuAction
{

    public final void execute()
    {
        SelectMenu.setTimerArmed(session, true);
        // Milliseconds are truncated to seconds before 2 is added, so the real wait can be just
        // over one second.
        session.deadlineSeconds = System.currentTimeMillis() / 1000L + 2L;
        session.toggleExpanded();
        session.pendingCommand = null;
    }

    public ClearTimerAction(SelectMenu selectmenu)
    {
        session = selectmenu;
    }

    private SelectMenu session;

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
