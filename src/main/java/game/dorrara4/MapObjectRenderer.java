/*
 * An animation effect that fires a beam from an owner toward a point offset by its direction. It
 * fires once when an event attaches it, and again from resetEffect on the call where the actor's
 * tick counter equals 9. The x and y offsets for each direction come from AnimationBase's shared
 * tables.
 */
package game.dorrara4;

/**
 * Effect that adds a beam offset by the direction when attached, and again
 * on update when its tick count reaches 9.
 */
public final class MapObjectRenderer extends AnimationBase {

    public final void attachEffect(Event event) {
        // The direction indexes effectDurations for the x offset and effectSteps for the y offset;
        // spawnDelay and a zero byte fill the last two arguments.
        GameWorld.addBeam(4, event, event.owner, event.idX + AnimationBase.effectDurations[event.direction], event.idY + AnimationBase.effectSteps[event.direction],
                event.spawnDelay, (byte) 0);
    }

    public final void resetEffect(Actor actor) {
        super.resetEffect(actor);
        // An actor with activeState 0 gets only the base reset: no ring update, no beam and no
        // tick increment.
        if (actor.activeState == (byte) 0) {
            return;
        }
        AnimationBase.updateRingEffect(actor);
        // The counter is compared before it is incremented, so the beam fires only on the call
        // that finds 9, and later calls pass it by.
        if (actor.elapsedTicks == 9) {
            GameWorld.addBeam(4, actor, actor.owner, actor.idX + AnimationBase.effectDurations[actor.direction],
                    actor.idY + AnimationBase.effectSteps[actor.direction], actor.exp, actor.moveSpeed);
        }
        actor.elapsedTicks++;
    }

    private static int valueOrZero(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
