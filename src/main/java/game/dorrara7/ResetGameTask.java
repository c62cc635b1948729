/*
 * Command that sends a no-argument request through ServerSender and shows the EffectPlayer aimed
 * at the world's autoMode with offsets 0, 0. It then clears both static auto flags of GameWorld.
 */
package game.dorrara7;

public final class ResetGameTask
    implements Command2
{
    private GameWorld owner;

    public ResetGameTask(GameWorld gw)
    {
        owner = gw;
    }

    public void run3()
    {
        ServerSender.getInstance().sendNoArgJ();
        EffectPlayer.getInstance().show();
        EffectPlayer.getInstance().setTarget(owner.autoMode, 0, 0);
        // One false value is written to both flags, so they end up equal.
        boolean newState = false;
        GameWorld.autoRequested = newState;
        GameWorld.autoAttack = newState;
    }

    private static int lookupValue(int _key)
    {
        switch(_key)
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
