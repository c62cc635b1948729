/*
 * When executed, flushes the message sender without catching errors and shows the particle
 * emitter. It then sets the emitter's origin from the world's attackMode2 at 0,0 and clears both
 * static auto-attack flags.
 */
package game.dorrara5;

public final class ResetGameAction3 implements Action
{
    private GameWorld world;

    public ResetGameAction3(GameWorld a1)
    {
        world = a1;
    }

    public final void execute()
    {
        MessageSender.getInstance().sendFlushNoCatch();
        ParticleEmitter.getInstance().show();
        ParticleEmitter.getInstance().setOrigin(world.attackMode2, 0, 0);
        // The chained assignment sets both flags to false.
        GameWorld.autoPending = GameWorld.autoAttack = false;
    }

    private static int selectValueH(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }
}
