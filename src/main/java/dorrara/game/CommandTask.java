/*
 * Holds a menu action's id and byte argument; perform sends both, with the input dialog's current
 * value, to the owner's grid view, then closes the dialog.
 */
package dorrara.game;

public final class CommandTask
    implements MenuAction
{

    public final void perform()
    {
    	owner.gridView.sendGridAction(id, arg, Game.inputDialog.input.getValue());
        // The dialog closes only after its value has been read and sent.
        Game.closeDialog();
    }

    public CommandTask(GameScreen2 panel, int i, byte byte0)
    {
        owner = panel;
        id = i;
        arg = byte0;
    }

    private static int mapCase(int i)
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

    private final int id;
    private final byte arg;
    private GameScreen2 owner;
}
