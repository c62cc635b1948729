/*
 * Handles a pending action for the lobby menu owner: if Game.dirty is set, it sets a repeat delay
 * of 5, then refreshes the owner's selection when GameScreen.items is not empty.
 */
package game.dorrara2;

public final class PendingActionCommand implements Action
{

    public PendingActionCommand(LobbyMenuTask lobbymenutask)
    {
        owner = lobbymenutask;
    }

    public final void execute()
    {
        if(Game.dirty)
        {
            owner.owner.repeatDelay = (byte)5;
        }
        // Taken together, both branches call updateSelection once when items exist and either mode
        // is 6 or stateCode is 1; otherwise nothing is updated.
        if(GameScreen.items.size() > 0 && owner.owner.stateCode == 1 && owner.owner.mode != 6)
        {
            owner.owner.updateSelection();
        } else
        if(GameScreen.items.size() > 0 && owner.owner.mode == 6)
        {
            owner.owner.updateSelection();
        }
    }

    private static int selectIntConstant(int i)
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

    private LobbyMenuTask owner;
}
