/*
 * Attack animator that keeps a vector of targets, replaced by either setOrders or processOrders.
 * Each resetAttackState call during an active attack advances the swing and the frame counter. At
 * frame 10 it queues one effect toward each target, and from frame 13 on it scatters extra effects
 * around them. When the target list is empty, the sprite's owner takes the place of the targets.
 */
package game.dorrara7;

import java.util.Vector;

public final class PathSprite extends MobAnimator {
    public final void attachTarget(Monster monster) {
    }


    private Vector targets;

    public final void setOrders(Vector vector) {
        targets = vector;
    }

    public final void processOrders(Vector vector) {
        targets = vector;
    }

    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);
        // Phase 0 means no attack, so the swing and frameIndex2 stay untouched.
        if (sprite.attackPhase == 0) return;

        MobAnimator.updateSwing(sprite);
        // Frame 10 fires once per attack, sending an effect from 15 units above the sprite to each
        // target, or to the owner when the list is empty.
        if (sprite.frameIndex2 == 10) {
            if (targets.size() > 0) {
                for (int i = 0; i < targets.size(); ++i) {
                    GameWorld.addPendingEffect(0, sprite, (Sprite) (Unit) targets.elementAt(i),
                            sprite.idX, sprite.idY - 15, sprite.scrollX, sprite.doorState, 1);
                }
            } else {
                GameWorld.addPendingEffect(0, sprite, sprite.owner, sprite.idX,
                        sprite.idY - 15, sprite.scrollX, sprite.doorState, 1);
            }
        }
        // This branch runs on every call once the frame reaches 13, not just once, so the rings
        // repeat for as long as the counter keeps climbing.
        if (sprite.frameIndex2 >= 13) {
            if (targets.size() > 0) {
                for (int i = 0; i < targets.size(); ++i) {
                    spawnRing(sprite, (Unit) targets.elementAt(i));
                }
            } else {
                spawnRing(sprite, sprite.owner);
            }
        }
        // The counter advances after both checks, so the frame that is tested is the one in effect
        // before this call.
        sprite.frameIndex2++;
    }

    // Scatters a few effects around the target at random distances.
    private static void spawnRing(CharacterSprite sprite, Unit target) {
        short baseX = target.idX;
        int baseY = target.idY - 20;
        // randomBelow(3) + 1 gives between one and three effects per target on each call.
        int count = Resources.randomBelow(3) + 1;
        for (int i = 0; i < count; i++) {
            int dist = Resources.randomBelow(50) + 50;
            // Shifting right by 10 divides by 1024, so the trig values act as fixed-point
            // fractions of 1024. The points use angles 0, 30 and 60 and lie 50 plus
            // randomBelow(50) units away.
            int dx = (dist * GeometryUtil.cos(i * 30)) >> 10;
            // The sine term is negated because screen y grows downward, so a positive angle places
            // the point above the base.
            int dy = -(dist * GeometryUtil.sin(i * 30)) >> 10;
            GameWorld.addPendingEffect(0, sprite, (Sprite) target,
                    baseX + dx, baseY + dy, sprite.scrollX, sprite.doorState,
                    Resources.randomBelow(2));
        }
    }

    private static int indexToConstant(int i) {
        switch (i) {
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
        }
        return 0;
    }

    public PathSprite(int i) {
        // The int argument is ignored. targets starts empty so that the size checks work before
        // setOrders is called.
        targets = new Vector();
    }
}
