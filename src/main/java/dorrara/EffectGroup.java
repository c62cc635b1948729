/*
 * Effect animator that fires rays from an active actor at a list of targets, or at the actor's
 * owner when the list is empty. attachItems and detachItems both just replace the whole target
 * vector. resetActor runs the base reset and then the blast step. After that it sends one ray per
 * target on frame 10 and bursts of extra rays on each frame from 13 on, and finally advances the
 * frame counter.
 */
package dorrara;

import java.util.Vector;

public final class EffectGroup extends EffectAnimator {
    private Vector targets = new Vector();

    public EffectGroup(final int n) {
    }

    public final void attachItems(final Vector targets) {
        this.targets = targets;
    }

    public final void detachItems(final Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void resetActor(final AnimatedActor animatedActor) {
        super.resetActor(animatedActor);
        // State 0 returns before the frame increment, so an idle actor's frame never advances.
        if (animatedActor.state == 0) {
            return;
        }
        stepBlast(animatedActor);
        if (animatedActor.frame == 10) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    GameScreen.addRay(0, animatedActor, (SpriteObject) (Entity) this.targets.elementAt(i), animatedActor.idX, animatedActor.idY - 15, animatedActor.screenX, animatedActor.byteB, 1);
                }
            }
            else {
                GameScreen.addRay(0, animatedActor, animatedActor.owner, animatedActor.idX, animatedActor.idY - 15, animatedActor.screenX, animatedActor.byteB, 1);
            }
        }
        if (animatedActor.frame >= 13) {
            if (this.targets.size() > 0) {
                for (int j = 0; j < this.targets.size(); ++j) {
                    spawnAt(animatedActor, (Entity) this.targets.elementAt(j));
                }
            }
            else {
                spawnAt(animatedActor, animatedActor.owner);
            }
        }
        ++animatedActor.frame;
    }

    /**
     * Emits nextRandom(3) + 1 rays at points fanned around a spot 20 pixels above the entity. Ray
     * n4 uses angle n4 * 30 and radius nextRandom(50) + 50. The >> 10 removes the 1024 fixed-point
     * scale of the trig values, and the Y term is negated so positive sine points up the screen.
     */
    private static void spawnAt(final AnimatedActor animatedActor, final Entity entity) {
        final short idX = entity.idX;
        final int n2 = entity.idY - 20;
        for (int n3 = GameResources.nextRandom(3) + 1, n4 = 0; n4 < n3; ++n4) {
            final int n5;
            final int n8 = (n5 = GameResources.nextRandom(50) + 50) * GeometryUtils.cos(n4 * 30) >> 10;
            final int n9 = -(n5 * GeometryUtils.sin(n4 * 30)) >> 10;
            GameScreen.addRay(0, animatedActor, (SpriteObject) entity, idX + n8, n2 + n9, animatedActor.screenX, animatedActor.byteB, GameResources.nextRandom(2));
        }
    }

    @Override
    public final void onFrame(final Monster monster) {
    }

}
