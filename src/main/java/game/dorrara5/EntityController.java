/*
 * Drives one Actor2's scripted action on each idle step: after the AnimationBase step, a non-zero
 * moveState makes frame32 a frame counter that picks state and facing, spawns an effect at frame 1
 * and a beam at frame 5, and ends at frame 15.
 */
package game.dorrara5;

public final class EntityController
        extends AnimationBase {

    public final void onEvent(Enemy event) {
    }

    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        if (actor.moveState == 0) {
            return;
        }
        // Ending clears moveState, frame32 and facing, but the increment below still runs, leaving
        // frame32 at 1 after this call.
        if (actor.frame32 == 15) {
            actor.moveState = 0;
            actor.frame32 = 0;
            actor.facing = 0;
        } else if (actor.frame32 == 12 || actor.frame32 == 11) {
            actor.state = 5;
            actor.facing = 7;
        } else if (actor.frame32 != 10 && actor.frame32 != 9) {
            // Frames 7 and 8 give facing 5, 9 and 10 give 6, 11 and 12 give 7; all other frames,
            // 13 and 14 included, use state 4 with facing 4.
            if (actor.frame32 != 8 && actor.frame32 != 7) {
                if (actor.frame32 == 1) {
                    EffectList.addToBack(actor.idX + AnimationBase.hitFrames[actor.dirIndex], actor.idY + AnimationBase.hitSpeed[actor.dirIndex], 16);
                }
                actor.state = 4;
                actor.facing = 4;
            } else {
                actor.state = 4;
                actor.facing = 5;
            }
        } else {
            actor.state = 5;
            actor.facing = 6;
        }
        if (actor.frame32 == 5) {
            GameWorld.addBeam(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.posX3, actor.cellType, 1);
        }
        actor.frame32 += 1;
    }

    private static int mapDirection(int val) {
        switch (val) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
