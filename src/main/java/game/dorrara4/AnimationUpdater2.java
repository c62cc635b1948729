/*
 * Runs a tick-driven effect animation on an actor. Each resetEffect call first runs the base class
 * handling. Then, while the actor's effectType is nonzero, it picks facing and frame from
 * elapsedTicks, fires one ray at tick 3, clears the effect at tick 8, and advances the tick count.
 * attachEffect does nothing here.
 */
package game.dorrara4;

public final class AnimationUpdater2 extends AnimationBase {

    public final void attachEffect(Monster monster) {
    }

    public final void resetEffect(Actor actor) {
        super.resetEffect(actor);
        if (actor.effectType != 0) {
            // Tick map: 8 clears the effect; 6–7 give facing 5, frame 7; 4–5 give facing 5, frame
            // 6; 2–3 give facing 4, frame 5; any other tick, such as 0 or 1, gives facing 4, frame
            // 4.
            if (actor.elapsedTicks == 8) {
                actor.effectType = 0;
                actor.elapsedTicks = 0;
                actor.currentFrame = 0;
            } else if (actor.elapsedTicks != 7 && actor.elapsedTicks != 6) {
                if (actor.elapsedTicks != 5 && actor.elapsedTicks != 4) {
                    if (actor.elapsedTicks != 3 && actor.elapsedTicks != 2) {
                        actor.facing = 4;
                        actor.currentFrame = 4;
                    } else {
                        actor.facing = 4;
                        actor.currentFrame = 5;
                    }
                } else {
                    actor.facing = 5;
                    actor.currentFrame = 6;
                }
            } else {
                actor.facing = 5;
                actor.currentFrame = 7;
            }

            if (actor.elapsedTicks == 3) {
                // The ray starts 15 units above the actor's idY and carries the actor's owner, exp
                // and moveSpeed.
                GameWorld.addRay(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.exp, actor.moveSpeed, 0);
            }

            // This still runs after the tick-8 reset, so it leaves elapsedTicks at 1 with
            // effectType 0.
            ++actor.elapsedTicks;
        }
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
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
