/*
 * Spawns beams for actors through GameWorld.addBeam, placing each at the actor's idX and idY
 * shifted by the two facing-indexed tables in AnimationBase. attachEffect spawns one at once.
 * resetEffect first runs the base reset and does nothing more while actionState is 0; otherwise it
 * updates the flash effect and counts ticks.
 */
package game.dorrara4;

public final class SpriteRenderer extends AnimationBase {

    public final void attachEffect(Monster monster) {
        GameWorld.addBeam(3, monster, monster.owner, monster.idX + AnimationBase.effectDurations[monster.facing],
                monster.idY + AnimationBase.effectSteps[monster.facing], monster.spawnDelay, (byte) 0);
    }

    public final void resetEffect(Actor actor) {
        super.resetEffect(actor);
        if (actor.actionState == 0) {
            return;
        }
        AnimationBase.updateFlashEffect(actor);
        // Fires only on the call where elapsedTicks equals 3, because the increment comes after
        // this check.
        if (actor.elapsedTicks == 3) {
            GameWorld.addBeam(3, actor, actor.owner, actor.idX + AnimationBase.effectDurations[actor.facing],
                    actor.idY + AnimationBase.effectSteps[actor.facing], actor.exp, actor.moveSpeed);
        }
        actor.elapsedTicks += 1;
    }

    private static int pickFrameStep(int step) {
        switch (step) {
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
