/*
 * Animation behaviour that fires bolts of type 4 from the cell one step ahead of the actor's
 * facing direction. onEvent fires one at once for an enemy. idleStep, after the base idle logic,
 * stops for an actor whose health is 0; for a living actor it animates, fires when the frame
 * counter equals 9, and then increments the counter.
 */
package game.dorrara5;

public final class SpriteRenderer extends AnimationBase {
    @Override
    public final void onEvent(Enemy evt) {
        GameWorld.addBolt(SpriteRenderer.BOLT,
                evt,
                evt.owner,
                evt.idX + AnimationBase.dirOffsetX[evt.direction],
                evt.idY + AnimationBase.dirOffsetY[evt.direction],
                evt.parentId, (byte) (false ? 1 : 0));
    }

    @Override
    public final void idleStep(Actor2 obj) {
        super.idleStep(obj);
        // A dead actor returns here, so its animation and frame counter do not advance.
        if (obj.health == SpriteRenderer.DEAD) return;
        AnimationBase.animateStep(obj);
        // The check is an exact match, so the counter must equal 9 for the bolt to fire, and the
        // increment below moves it past 9 on the same step.
        if (obj.frame32 == SpriteRenderer.DMGFRAME) {
            GameWorld.addBolt(SpriteRenderer.BOLT,
                    obj,
                    obj.owner,
                    obj.idX + AnimationBase.dirOffsetX[obj.direction],
                    obj.idY + AnimationBase.dirOffsetY[obj.direction],
                    obj.posX3,
                    obj.cellType);
        }
        obj.frame32++;
    }

    static final int DEAD = 0, DMGFRAME = 9, BOLT = 4;
}
