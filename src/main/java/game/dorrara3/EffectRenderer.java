/*
 * Spawns sprite type 3 at an actor's position, shifted by per-direction offset tables. A targeted
 * monster spawns it at once. An active actor spawns it after the base reset, but only when
 * frameIndex3 equals 3, and the counter rises by one on every reset of an active actor.
 */
package game.dorrara3;

public final class EffectRenderer extends EffectRenderer2 {
    public final void onTarget(Monster monster) {
        GameScreen.addSprite(3, monster, monster.owner,
            monster.idX + EffectRenderer2.hitFrames[monster.direction],
            monster.idY + EffectRenderer2.tileOffsets[monster.direction], monster.teamId,
            (byte) 0);
    }

    public final void resetState(Actor actor) {
        super.resetState(actor);
        if (actor.activeState != 0) {
            EffectRenderer2.stepRetreat(actor);
            if (actor.frameIndex3 == 3) {
                GameScreen.addSprite(3, actor, actor.owner,
                    actor.idX + EffectRenderer2.hitFrames[actor.direction],
                    actor.idY + EffectRenderer2.tileOffsets[actor.direction],
                    actor.actionId, actor.axis);
            }

            actor.frameIndex3 += 1;
        }
    }
}
