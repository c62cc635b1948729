/*
 * Closes the ItemShopScreen instance and then clears the static GameWorld.instance; the GameWorld
 * given to the constructor is not kept.
 */
package dorrara.game;

public final class ShutdownAction
    implements Action
{

    public ShutdownAction(GameWorld paramWorld)
    {
    }

    public final void perform()
    {
        ItemShopScreen.getInstance().close();
        // From here on, any reader of GameWorld.instance gets null until something sets it again.
        GameWorld.instance = null;
    }

    private static int caseValue(int i)
    {
        switch(i)
        {
        default:
            return 618 - 355 ^ 0x107;

        case 1: // '\001'
            return 498 - 94 ^ 0x195;

        case 2: // '\002'
            return 89 - 87;

        case 3: // '\003'
            return 482 - 479;

        case 4: // '\004'
            return 326 - 322;

        case 5: // '\005'
            return 0x5b ^ 0x5e;
        }
    }
}
