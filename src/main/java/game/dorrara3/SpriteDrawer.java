/*
 * Effect renderer that adds sprite 4 at a unit's idX and idY, each shifted by the hitFrames and
 * tileOffsets entries picked by the unit's direction. onTarget does this for a Monster at once,
 * while resetState does it for an actor on one frame of its step motion.
 */
package game.dorrara3;

public final class SpriteDrawer extends EffectRenderer2 {
    public final void onTarget(Monster target) {
        // direction must be a valid index into both hitFrames and tileOffsets.
        GameScreen.addSprite(4, target, target.owner, target.idX + hitFrames[target.direction],
                target.idY + tileOffsets[target.direction], target.teamId, (byte) 0);
    }

    public final void resetState(Actor actor) {
        super.resetState(actor);
        // Only actors with nonzero waitTicks advance. For them the sprite is added once, when
        // frameIndex3 is 9 before the increment, so a counter starting at 0 spawns it on the tenth
        // such call.
        if (actor.waitTicks != 0) {
            stepMove(actor);
            if (actor.frameIndex3 == 9) {
                GameScreen.addSprite(4, actor, actor.owner,
                        actor.idX + hitFrames[actor.direction], actor.idY + tileOffsets[actor.direction],
                        actor.actionId, actor.axis);
            }

            ++actor.frameIndex3;
        }
    }

    private static int lookupIndex(int p0) {
        switch (p0) {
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
