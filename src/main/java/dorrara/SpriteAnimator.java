/*
 * Animator that, after the base reset, advances an actor's blast step and frame and fires one ray
 * when the frame reaches 10; an actor whose frame counter is zero gets only the base reset.
 */
package dorrara;

// Effect animator that fires a ray when the actor reaches frame 10
public final class SpriteAnimator extends EffectAnimator {

    public final void onFrame(Monster monster) {
    }

    public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);

        // Returning here leaves the frame unchanged, so the ray cannot fire while the counter is
        // zero.
        if (actor.frameCounter == 0) {
            return;
        }

        EffectAnimator.stepBlast(actor);

        if (actor.frame == 10) {
            // The ray's origin is taken 15 above the actor's idY, with the actor's target, effect
            // level and anchorX.
            GameScreen.addRay(0, actor, actor.target, actor.idX,
                    actor.idY - 15, actor.effectLevel,
                    actor.anchorX, 2);
        }

        actor.frame++;
    }

    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
