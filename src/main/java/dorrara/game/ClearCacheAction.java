/*
 * Closes the menu panel of the GameState3 given at construction and then the game dialog when
 * perform is called.
 */
package dorrara.game;

public final class ClearCacheAction
    implements Action
{

    public ClearCacheAction(GameState3 paramFivePetsState)
    {
        owner = paramFivePetsState;
    }

    public final void perform()
    {
        // The owner's panel closes before Game.closeDialog runs, and a null owner makes this line
        // throw before either closes.
        owner.menu.panel.close();
        Game.closeDialog();
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 0xff ^ 0xff;

        case 1: // '\001'
            return 648 - 382 ^ 0x10b;

        case 2: // '\002'
            return 677 - 278 ^ 0x18d;

        case 3: // '\003'
            return 538 - 308 ^ 0xe5;

        case 4: // '\004'
            return 419 - 412 ^ 3;

        case 5: // '\005'
            return 0x313 ^ 0x316;
        }
    }

    private GameState3 owner;
}
