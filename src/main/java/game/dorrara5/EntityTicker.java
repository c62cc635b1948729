/*
 * Per-tick actor logic: after the base idle step, a moving actor is swept, and at one value of its
 * frame counter it fires a beam from above its position.
 */
package game.dorrara5;

public final class EntityTicker extends AnimationBase {
    public final void onEvent(Enemy enemy) {
    }

    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        if (actor.moveState != 0) {
            animateSweep(actor);
            // The check runs before frame32 is incremented, so the beam is added on the tick where
            // the counter reads 10. A zero moveState skips both the sweep and the count.
            if (actor.frame32 == (270 - 240 ^ 0x14)) {
                // The beam starts 15 above the actor's idY.
                GameWorld.addBeam(273 - 119 ^ 0x9a, actor, actor.owner, actor.idX, actor.idY - (260 - 245), actor.posX3, actor.cellType, 855 - 737 ^ 476 - 360);
            }

            ++actor.frame32;
        }
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 0x239 ^ 0x238;
            }
            case 2: {
                return 258 - 256;
            }
            case 3: {
                return 341 - 338;
            }
            case 4: {
                return 0x351 ^ 0x355;
            }
            case 5: {
                return 0x1ac ^ 0x1a9;
            }
            default: {
                return 668 - 354 ^ 0x13a;
            }
        }
    }
}
