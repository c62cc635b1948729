/*
 * Steps a timed effect on the Actor passed in, keeping all its state on that actor. After the
 * superclass step, each resetEffect call picks a frame group and frame from elapsedTicks, spawns a
 * follow-up effect once, and advances the tick count until the effect stops at tick 18.
 */
package game.dorrara4;

public final class AnimationUpdater extends EffectAnimator {

    public final void resetEffect(Actor mortal)
    {
        super.resetEffect(mortal);
        // An actor that is not running gets only the superclass step, and its tick count is not
        // advanced.
        if (mortal.running == 0)
            return;
        // Tick 18 stops the effect. The increment below then leaves ticks at 1, but later calls
        // return at the running check.
        if (mortal.elapsedTicks == 18)
        {
            mortal.running = (byte)0;
            mortal.elapsedTicks = (short)0;
            mortal.currentFrame = (short)0;
        } else
        if (mortal.elapsedTicks >= 6 && mortal.elapsedTicks < 18)
        {
            mortal.frameGroup = (byte)5;
            mortal.currentFrame = (short)7;
        } else
        if (mortal.elapsedTicks == 5 || mortal.elapsedTicks == 4)
        {
            mortal.frameGroup = (byte)5;
            mortal.currentFrame = (short)6;
        } else
        if (mortal.elapsedTicks == 3 || mortal.elapsedTicks == 2)
        {
            mortal.frameGroup = (byte)4;
            mortal.currentFrame = (short)5;
        } else
        {
            mortal.frameGroup = (byte)4;
            mortal.currentFrame = (short)4;
        }
        // Spawns only at tick 3, placed at the actor's idX/idY plus the
        // effectDurations/effectSteps entries for its dir.
        if (mortal.elapsedTicks == 3)
            GameWorld.spawnEffect(0, mortal, mortal.owner, mortal.idX + effectDurations[mortal.dir], mortal.idY + effectSteps[mortal.dir], mortal.exp, mortal.moveSpeed);
        mortal.elapsedTicks++;
    }

    public final void attachEffect(Event soundeffect)
    {
    }

    private static int pickConstant(int i)
    {
        switch(i)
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

    public AnimationUpdater()
    {
    }
}
